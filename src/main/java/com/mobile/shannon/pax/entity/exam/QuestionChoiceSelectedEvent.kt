package com.mobile.shannon.pax.entity.exam

/** Posted when a choice of an exam question is made or taken back. */
class QuestionChoiceSelectedEvent
