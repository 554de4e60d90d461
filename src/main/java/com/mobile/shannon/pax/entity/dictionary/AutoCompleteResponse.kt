package com.mobile.shannon.pax.entity.dictionary

data class AutoCompleteResponse(val predictions: List<String>?)
