/*
 * Forgets the adapter's last checked choice by setting lastChecked to null.
 */
package com.mobile.shannon.pax.study.examination.multiplechoice

internal fun MultipleChoiceQuestionAdapter.clearSelection() {
    lastChecked = null
}
