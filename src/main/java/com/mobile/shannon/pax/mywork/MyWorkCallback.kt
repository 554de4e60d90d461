package com.mobile.shannon.pax.mywork

/** A My works action run once the network is found up (ClickActionListener's case 16). */
typealias MyWorkCallback = () -> Unit
