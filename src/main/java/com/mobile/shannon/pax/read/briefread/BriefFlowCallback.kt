package com.mobile.shannon.pax.read.briefread

/** A brief flow page's action (7) or click (8) callback, set by aigc/CaseDispatcher's case 26. */
class BriefFlowCallback(val activity: BriefReadFlowActivity, val kind: Int)
