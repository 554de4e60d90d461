package com.mobile.shannon.pax.entity.event

/** Posted when the user leaves the questionnaire (ActionClickListener's case 18). */
class UserQuestionnaireExitEvent
