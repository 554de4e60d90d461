package com.mobile.shannon.pax.entity.word

/**
 * The user's word books.
 */
data class CustomWordBookResponse(val list: List<CustomWordBook>?) {
    /** The Java-style getter PaxCallback's cases read. */
    @JvmName("listOf") fun getList() = list
}
