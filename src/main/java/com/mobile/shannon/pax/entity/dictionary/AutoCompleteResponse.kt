package com.mobile.shannon.pax.entity.dictionary

data class AutoCompleteResponse(val predictions: List<String>?) {
    /** The Java-style getter PaxCallback's cases read. */
    @JvmName("predictionsOf") fun getPredictions() = predictions
}
