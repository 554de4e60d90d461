package com.mobile.shannon.pax.entity.event

/** The exams of a list changed: type "common_exam" or "other_exam_resource", action "add" or "remove". */
data class ExamListUpdateEvent(val type: String?, val action: String? = null)
