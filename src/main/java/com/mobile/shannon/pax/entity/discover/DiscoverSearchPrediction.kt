/*
 * Holds a nullable list of prediction strings, each wrapped in its own object.
 */
package com.mobile.shannon.pax.entity.discover

data class DiscoverSearchPrediction(
    val predictions: List<Prediction>?
) {
    data class Prediction(
        val prediction: String?
    )
}
