package com.mobile.shannon.pax.entity.event

import com.mobile.shannon.pax.entity.study.StudyData

/** Asks the statistics screen for the study data at a chart index; the answer goes to callback (null when there is none). */
class QueryStudyDataEvent(val index: Int, val callback: (StudyData?) -> Unit)
