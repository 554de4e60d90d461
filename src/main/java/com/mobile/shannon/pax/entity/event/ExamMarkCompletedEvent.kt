package com.mobile.shannon.pax.entity.event

/** An exam was marked completed (PaxActionLambda's case 21 posts it). */
class ExamMarkCompletedEvent
