package com.mobile.shannon.pax.study.examination.passagecorrect

/** The passage correction screen and its list, as built under examination.passagecorrect. */
typealias PassageCorrectionActivity = com.mobile.shannon.pax.examination.passagecorrect.PassageCorrectionActivity

typealias PassageCorrectionAdapter = com.mobile.shannon.pax.examination.passagecorrect.PassageCorrectionAdapter
