package com.mobile.shannon.pax.controllers

/** The words-a-group setting every word book's group list uses (DefaultWordBooks.myWordGroupSize). */
object WordGroupSettings {
    var groupSize: Int
        get() = DefaultWordBooks.myWordGroupSize
        set(value) {
            DefaultWordBooks.myWordGroupSize = value
        }
}
