package com.mobile.shannon.pax.entity.word

/**
 * A word book the user made; word_count may be missing.
 */
data class CustomWordBook(
    val id: Int?,
    val name: String?,
    val desc: String?,
    val word_count: Long?,
    val words: List<String>?
) {
    /** The Java-style getters PaxCallback's cases read. */
    @JvmName("idOf") fun getId() = id
    @JvmName("nameOf") fun getName() = name
    @JvmName("descOf") fun getDesc() = desc
    @JvmName("wordCountOf") fun getWord_count() = word_count
}
