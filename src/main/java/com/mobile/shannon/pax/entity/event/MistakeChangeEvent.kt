package com.mobile.shannon.pax.entity.event

/** An exam's mistakes were sent: examType names the exam screen, mistakes the question numbers, id the exam. */
class MistakeChangeEvent(val examType: String, val mistakes: List<*>, val id: String? = null)
