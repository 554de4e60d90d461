package com.mobile.shannon.pax.entity.event

/** Posted when the last study record was saved. */
class StudyRecordUpdateEvent
