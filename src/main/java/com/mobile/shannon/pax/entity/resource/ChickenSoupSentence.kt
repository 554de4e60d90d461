package com.mobile.shannon.pax.entity.resource

/**
 * A motto in English and its Chinese.
 */
data class ChickenSoupSentence(val enContent: String?, val zhContent: String?)
