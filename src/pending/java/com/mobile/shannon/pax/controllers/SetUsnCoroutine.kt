package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.PaxActionLambda

/**
 * Passes newUsn and onSuccess to syncAllDocs, wrapped in one PaxActionLambda.
 */
internal suspend fun setUsnCoroutine(newUsn: Int?, onSuccess: () -> Unit) {
  PaxApiProvider.syncAllDocs(PaxActionLambda(6, newUsn, onSuccess))
}
