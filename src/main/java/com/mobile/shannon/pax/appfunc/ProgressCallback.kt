package com.mobile.shannon.pax.appfunc

/** The progress of a download (bytes read, total, done), the callback AppUtils' downloads take. */
typealias ProgressCallback = (Long, Long, Boolean) -> Unit
