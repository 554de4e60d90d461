package com.mobile.shannon.pax.entity.event

/** The learning targets changed on the server (StudyDataRepository.learningTargets holds them). */
class LearningTargetChangeEvent
