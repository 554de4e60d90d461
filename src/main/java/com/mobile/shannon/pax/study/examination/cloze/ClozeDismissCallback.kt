package com.mobile.shannon.pax.study.examination.cloze

/** What runs when a cloze exercise's dialog closes (DismissListener's other kinds). */
interface ClozeDismissCallback : () -> Unit
