package com.mobile.shannon.pax.entity.read

import com.google.gson.annotations.SerializedName
import com.mobile.shannon.pax.widget.getwordtextview.SentenceSegment

/**
 * One part of a book's text. partStart and partEnd are the part's bounds in the whole book, both
 * inclusive; the segmentations hold sentences, phrases and words by their book offsets, and
 * translation the part's sentences translated, in order.
 */
class BookPart(
    @SerializedName("page_no") var pageNo: Int = 0,
    var content: String? = null,
    var translation: List<String?>? = null,
    @SerializedName("part_start") var partStart: Int = 0,
    @SerializedName("part_end") var partEnd: Int = 0,
    @SerializedName("sentence_segmentation") var sentences: List<SentenceSegment>? = null,
    @SerializedName("phrase_segmentation") var phrases: List<SentenceSegment>? = null,
    @SerializedName("word_segmentation") var words: List<SentenceSegment>? = null,
    var readMarkClauseInfo: ReadMarkClausesInfo? = null
) {
    /** The book this part belongs to (ReadBookCallback sets it as it stores the parts). */
    var bookId: String? = null

    fun content(): String = content ?: ""

    fun sentenceSegmentation(): List<SentenceSegment> = sentences ?: emptyList()

    fun phraseSegmentation(): List<SentenceSegment> = phrases ?: emptyList()

    fun wordSegmentation(): List<SentenceSegment> = words ?: emptyList()

    fun contains(position: Int): Boolean = position in partStart..partEnd

    /** The offset lies in this part, its end excluded. */
    fun isInRange(position: Int): Boolean = position >= partStart && position < partEnd

    fun length(): Int = partEnd - partStart

    /** The whole part lies between start and end. */
    fun isInside(start: Int, end: Int): Boolean = start <= partStart && partEnd <= end
}
