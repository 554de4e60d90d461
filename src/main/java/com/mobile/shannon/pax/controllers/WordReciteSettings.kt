package com.mobile.shannon.pax.controllers

/** The recite settings: groupSize is the words-a-group choice of DefaultWordBooks. */
object WordReciteSettings {
    val groupSize: Int get() = DefaultWordBooks.myWordGroupSize
}
