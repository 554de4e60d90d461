package com.mobile.shannon.pax.entity.study

/**
 * Exports the writing answer id to a document.
 */
data class ExportMyWritingExerciseRequest(val id: Int?)
