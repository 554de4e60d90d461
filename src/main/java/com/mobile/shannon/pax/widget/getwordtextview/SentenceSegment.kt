package com.mobile.shannon.pax.widget.getwordtextview

import com.google.gson.annotations.SerializedName

/**
 * A stretch of text by its offsets: a sentence, phrase or word, or a marked range (type says
 * which, e.g. "READ_MARK"). index is the sentence's number in the book, -1 when not given;
 * timeRange is where a sentence is heard in its part's audio, in milliseconds.
 */
data class SentenceSegment(
    val start: Int,
    val end: Int,
    val content: String? = null,
    val type: String? = null,
    val index: Int = -1,
    @SerializedName("time_range") val timeRange: Pair<Int, Int> = Pair(0, 0)
) {
    fun start(): Int = start

    fun end(): Int = end

    fun index(): Int = index
}

/** A banked cloze's answer marked in its text (read/newsread/ActionClickListener case 6). */
typealias AnswerSegment = SentenceSegment
