/*
 * Clears the listening adapter's pending item by setting pendingItem to null.
 */
package com.mobile.shannon.pax.study.examination.listening

internal fun ListeningQuestionAdapter.clearAdapter() {
    pendingItem = null
}
