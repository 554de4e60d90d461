package com.mobile.shannon.pax.entity.word

/**
 * The user's word books.
 */
data class CustomWordBookResponse(val list: List<CustomWordBook>?)
