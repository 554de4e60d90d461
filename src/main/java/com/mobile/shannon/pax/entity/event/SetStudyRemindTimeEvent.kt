package com.mobile.shannon.pax.entity.event

/** The daily study reminder's time was set (StudyDataRepository.formatReminderTime reads it). */
class SetStudyRemindTimeEvent
