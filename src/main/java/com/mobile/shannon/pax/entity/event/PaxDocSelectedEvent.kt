package com.mobile.shannon.pax.entity.event

import com.mobile.shannon.pax.entity.file.common.PaxDoc

/** A document picked in MyWorkChooseActivity, for the screen that asked for one (paper check, expert review). */
data class PaxDocSelectedEvent(val paxDoc: PaxDoc?)
