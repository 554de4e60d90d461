package com.mobile.shannon.pax.entity.event

/** The Study tab's page to show ("exercise", "exam", "word"), posted before the main screen switches to the tab. */
data class StudyTabSelectEvent(val tab: String)
