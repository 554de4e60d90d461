package com.mobile.shannon.pax.entity.exam

/**
 * The answers typed into an exam, saved per user until it is handed in.
 */
data class ExamInputData(val examType: String?, val examNumber: String?, val inputData: ArrayList<String>?)
