package com.mobile.shannon.pax.user.pitayaservice.papercheck

/** One report link of a paper-check result, under the name ShareDialogClickListener2's mode 11 uses. */
typealias PaperCheckReportInfo = LoadingStateCallback
