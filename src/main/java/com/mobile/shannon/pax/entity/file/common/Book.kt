/*
 * Models a book that is stored as a Room row and read from JSON, and whose text is split into
 * parts, each covering an absolute character range from partStart to partEnd. Most methods take an
 * absolute position or range, find the part or parts that cover it, and then convert to
 * part-relative offsets to cut text or pick word, phrase and sentence segments. The flat sentence
 * list is built lazily from the parts and cached in a field that is not persisted, so it is
 * rebuilt after each load. The display getters choose Chinese or English title and author from
 * LanguageUtils.language, falling back to the other language when the preferred one is blank.
 */
package com.mobile.shannon.pax.entity.file.common

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.SerializedName
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItemMetadata
import com.mobile.shannon.pax.entity.read.BookPage
import com.mobile.shannon.pax.entity.read.BookPart
import com.mobile.shannon.pax.entity.read.BookSentence
import com.mobile.shannon.pax.util.LanguageUtils
import com.mobile.shannon.pax.widget.getwordtextview.SentenceSegment
import converter.Converters
import kotlinx.coroutines.runBlocking

@Entity(tableName = "book_table")
@TypeConverters(Converters::class)
open class Book(
    @PrimaryKey @SerializedName("id") var bookId: String = "",

    var parts: List<BookPart>? = null,

    var description: String? = "",

    @SerializedName(value = "author_en")
    var authorEn: String? = "",

    @SerializedName(value = "author_zh")
    var authorZh: String? = "",

    @SerializedName("image_url")
    var imageUrl: String? = "",
    @SerializedName("thumbnail_url")
    var thumbnailUrl: String? = "",

    @SerializedName("share_url") var shareUrl: String = "",

    @SerializedName("part_num")
    var partNum: Int = 1000,

    @SerializedName("title_en") var titleEn: String? = "",
    @SerializedName("title_zh") var titleZh: String? = "",

    var difficulty: Int = 0,
    @SerializedName("rating_score")
    var ratingScore: Float = 0F,

    @SerializedName("create_time")
    var bookCreateTime: Long = 0,
    @SerializedName("update_time")
    var bookUpdateTime: Long = 0,

    @SerializedName("total_word_num")
    var totalWordNum: Int = 0,

    @SerializedName("part_progress_list")
    var partProgressList: List<Int>? = null,

    var language: String? = "all",

    var pages: MutableList<BookPage>? = null,

    var pageMeasureInfoString: String? = null,

    @SerializedName("modify_time")
    var version: Long = 0,

    @SerializedName("has_audio") var hasAudio: Boolean = false,
    @SerializedName("has_translation") var hasTranslation: Boolean = false,
    var share: Boolean = false,

    var ranks: List<String>? = null,

    var long: String? = null,

    @Ignore
    var bookSentences: List<BookSentence>? = null,
) : PaxFileMetadata, DiscoverItemMetadata {

    /**
     * Builds (once) the flat list of sentences across all parts.
     */
    fun bookSentences(): List<BookSentence> {
        // An empty cached list counts as missing, so a book with no sentences rebuilds the list on
        // every call.
        if (bookSentences.isNullOrEmpty()) {
            val list = mutableListOf<BookSentence>()
            // index runs across all parts, not per part, and is used only when a segment reports a
            // negative index. For example, if part 0 yields three such segments (0, 1, 2), the
            // first one in part 1 gets 3.
            var index = 0
            parts?.forEach { part ->
                part.sentenceSegmentation().forEachIndexed { innerIndex, sentenceSegment ->
                    val sentence = BookSentence(
                        part.pageNo, innerIndex, if (sentenceSegment.index() >= 0) {
                            sentenceSegment.index()
                        } else {
                            index
                        }, sentenceSegment.start(), sentenceSegment.end()
                    )
                    list.add(sentence)
                    index += 1
                }
            }
            bookSentences = list
        }
        // bookSentences was assigned just above whenever it was null or empty, so the assertion
        // holds here.
        return bookSentences!!
    }

    @Ignore
    override fun shareUrl(): String {
        return shareUrl
    }

    override fun updateTime(): Long {
        return bookUpdateTime
    }

    override fun createTime(): Long {
        return bookCreateTime
    }

    @Ignore
    override fun isShare(): Boolean {
        return share
    }

    override fun setShareStatus(share: Boolean, url: String) {
        this.share = share
        this.shareUrl = url
    }

    fun type(): String {
        // The result depends on the runtime subclass, so a TxtFile instance reports "txt" even
        // though it shares every Book field.
        return if (this is TxtFile) "txt" else "book"
    }

    override fun image(): String {
        // Only null falls through the elvis chain, so an empty but non-null imageUrl is returned
        // as is rather than the thumbnail.
        return imageUrl ?: thumbnailUrl ?: ""
    }

    override fun desc(): String {
        return author ?: ""
    }

    override fun id(): String {
        return bookId ?: ""
    }

    override fun title(): String {
        return title?.let { com.bumptech.glide.e.k(it) } ?: ""
    }

    override fun toString(): String {
        return "Book(bookId='$bookId', parts=${parts?.size}个part, description=$description, authorEn=$authorEn, authorZh=$authorZh, imageUrl=$imageUrl, thumbnailUrl=$thumbnailUrl, shareUrl='$shareUrl', partNum=$partNum, titleEn=$titleEn, titleZh=$titleZh, difficulty=$difficulty, ratingScore=$ratingScore, bookCreateTime=$bookCreateTime, bookUpdateTime=$bookUpdateTime, totalWordNum=$totalWordNum, partProgressList=$partProgressList, language=$language, pages=${pages?.size}页, pageMeasureInfoString=$pageMeasureInfoString, version=$version, hasAudio=$hasAudio, hasTranslation=$hasTranslation, share=$share, ranks=$ranks, title=$title, author=$author, appImgUrl=$appImgUrl)"
    }

    // Whether a book counts as big depends only on the part count; 500 or more parts qualifies.
    fun isBigBook() = parts != null && parts!!.isNotEmpty() && parts!!.size >= 500

    // position is compared with pageNo, not with a character offset. The pair (-1, -1) means parts
    // is null or no part has that pageNo.
    fun getPartStartEnd(position: Int): Pair<Int, Int> {
        parts?.firstOrNull { it.pageNo == position }?.let {
            return Pair(it.partStart, it.partEnd)
        }
        return Pair<Int, Int>(-1, -1)
    }

    // The return inside let exits the whole method, so the trailing ?: "" applies only when no
    // part matches. translation is indexed by innerIndex, the sentence's position within its own
    // part. A null entry gives one placeholder, and any exception, such as an index out of range,
    // gives a second placeholder.
    fun getSentenceTranslation(sentence: BookSentence?): String {
        return if (sentence == null) {
            ""
        } else {
            parts?.firstOrNull { it.pageNo == sentence.partId }?.let {
                return try {
                    it.translation?.get(sentence.innerIndex) ?: "（暂无翻译）"
                } catch (e: Throwable) {
                    "（数据错误，暂无翻译）"
                }
            } ?: ""
        }
    }

    fun getSentenceContent(sentence: BookSentence?): String {
        return if (sentence == null) {
            ""
        } else {
            parts?.firstOrNull { it.pageNo == sentence.partId }?.let {
                return try {
                    // Absolute offsets become part-relative by subtracting partStart, with end
                    // exclusive. With partStart 1000 and a sentence spanning 1010 to 1050, this
                    // takes characters 10 until 50 of the part's content.
                    it.content().substring((sentence.start - it.partStart until sentence.end - it.partStart))
                } catch (e: Throwable) {
                    ""
                }
            } ?: ""
        }
    }

    // Either getter can still return null or a blank string when both language fields are empty.
    val author
        get() =
            if (LanguageUtils.language == "zh") {
                if (authorZh.isNullOrBlank().not()) {
                    authorZh
                } else {
                    authorEn
                }
            } else {
                if (authorEn.isNullOrBlank().not()) {
                    authorEn
                } else {
                    authorZh
                }
            }

    val title
        get() =
            if (LanguageUtils.language == "zh") {
                if (titleZh.isNullOrBlank().not()) {
                    titleZh
                } else {
                    titleEn
                }
            } else {
                if (titleEn.isNullOrBlank().not()) {
                    titleEn
                } else {
                    titleZh
                }
            }

    // Prefers the thumbnail, the reverse order from image().
    val appImgUrl
        get() = thumbnailUrl ?: imageUrl


    // Blocks the calling thread until the repository query returns, passing -1 as the part number.
    // The result is whatever the callback wrote before the block finished, or "" if it wrote
    // nothing.
    val content: String
        get() = runBlocking {
            var content: String = ""
            BookRepository.queryBookPartContent(bookId, -1) {
                content = it?.content ?: ""
            }
            return@runBlocking content
        }

    /**
     * Returns the text between the absolute positions [start] and [end], which may span several parts.
     */
    fun subContent(start: Int, end: Int): String {
        var startPart: BookPart? = null
        var endPart: BookPart? = null

        // Part ranges are inclusive at both ends, so a boundary equal to one part's partEnd and
        // the next part's partStart matches both. The later part in list order wins because it
        // overwrites the variable.
        parts?.forEach { part ->
            if (start <= part.partEnd && part.partStart <= start) {
                startPart = part
            }
            if (end <= part.partEnd && part.partStart <= end) {
                endPart = part
            }
        }
        return startPart?.let { sPart ->
            endPart?.let { ePart ->
                if (sPart.pageNo == ePart.pageNo) {
                    try {
                        return sPart.content().substring(
                            start - sPart.partStart,
                            end - sPart.partStart
                        )
                    } catch (e: Throwable) {
                        return ""
                    }
                } else if (sPart.pageNo == ePart.pageNo - 1) {
                    try {
                        return sPart.content().substring(start - sPart.partStart) + ePart.content()
                            .substring(0, end - ePart.partStart)
                    } catch (e: Throwable) {
                        return ""
                    }
                } else {
                    // Three or more parts: the full content of each part in between is appended,
                    // then the head of the end part. For example, with parts [0,100], [100,200]
                    // and [200,300], a request for 50 to 250 takes 50 characters from part 0, all
                    // of part 1, and 50 characters from part 2. Any exception along the way yields
                    // "".
                    try {
                        val str = sPart.content().substring(start - sPart.partStart)
                        val endStr = ePart.content().substring(0, end - ePart.partStart)
                        val stringBuffer = StringBuffer(str)
                        for (i in (sPart.pageNo + 1) until ePart.pageNo) {
                            // Middle parts are looked up by list index, so this relies on each
                            // part's pageNo equalling its position in parts.
                            stringBuffer.append(parts!![i].content())
                        }
                        return stringBuffer.append(endStr).toString()
                    } catch (e: Throwable) {
                        return ""
                    }
                }
            }
        } ?: run {
            return ""
        }
    }

    fun getPhraseSegmentationByRange(start: Int, end: Int): List<SentenceSegment> {
        val list = mutableListOf<SentenceSegment>()
        // filter is used only to visit the parts; the lambda always returns false, so its result
        // is discarded and the output is built in list. A segment is kept when its start or end
        // lies in the inclusive range, so a segment that wholly encloses the range, such as 5 to
        // 30 around 10 to 20, is not returned. The same rule applies to the sentence and word
        // variants below.
        parts?.filter { part ->
            if (part.contains(start) || part.contains(end) || part.isInside(start, end)) {
                part.phraseSegmentation().forEach { sentenceSegmentation ->
                    if ((sentenceSegmentation.start() in (start..end)) || (sentenceSegmentation.end() in (start..end))) {
                        list.add(sentenceSegmentation)
                    }
                }
            }
            false
        }
        return list
    }

    fun getSentenceSegmentationByRange(start: Int, end: Int): List<SentenceSegment> {
        val list = mutableListOf<SentenceSegment>()
        parts?.filter { part ->
            if (part.contains(start) || part.contains(end) || part.isInside(start, end)) {
                part.sentenceSegmentation().forEach { sentenceSegmentation ->
                    if ((sentenceSegmentation.start() in (start..end)) || (sentenceSegmentation.end() in (start..end))) {
                        list.add(sentenceSegmentation)
                    }
                }
            }
            false
        }
        return list
    }

    fun getWordSegmentationByRange(start: Int, end: Int): List<SentenceSegment> {
        val list = mutableListOf<SentenceSegment>()
        parts?.filter { part ->
            if (part.contains(start) || part.contains(end) || part.isInside(start, end)) {
                part.wordSegmentation().forEach { wordSegmentation ->
                    if ((wordSegmentation.start() in (start..end)) || (wordSegmentation.end() in (start..end))) {
                        list.add(wordSegmentation)
                    }
                }
            }
            false
        }
        return list
    }

    // Comparisons are strict, so a position exactly on a part or word boundary matches nothing and
    // gives null. The first match in list order is returned.
    fun getTargetWordSegmentation(position: Float): SentenceSegment? {
        parts?.forEach { part ->
            if (position > part.partStart && position < part.partEnd) {
                part.wordSegmentation().forEach {
                    if (position > it.start() && position < it.end()) {
                        return it
                    }
                }
            }
        }
        return null
    }

    fun getTargetPhraseSegmentation(position: Float): SentenceSegment? {
        parts?.forEach { part ->
            if (position > part.partStart && position < part.partEnd) {
                part.phraseSegmentation().forEach {
                    if (position > it.start() && position < it.end()) {
                        return it
                    }
                }
            }
        }
        return null
    }

    // When no sentence strictly contains the position, the fallback is the first sentence ending
    // at or after it. If every sentence ends before the position, the part's first sentence is
    // used instead. Only the first part that covers the position sets the fallback.
    fun getTargetSentenceSegmentation(position: Float): SentenceSegment? {
        var nextSegment: SentenceSegment? = null
        parts?.forEach { part ->
            if (position > part.partStart && position < part.partEnd) {
                part.sentenceSegmentation().forEach {
                    if (position > it.start() && position < it.end()) {
                        return it
                    }
                }
                if (nextSegment == null && part.sentenceSegmentation().isNotEmpty()) {
                    nextSegment =
                        part.sentenceSegmentation().firstOrNull { it.end() >= position }
                }

                if (nextSegment == null && part.sentenceSegmentation().isNotEmpty()) {
                    nextSegment = part.sentenceSegmentation()[0]
                }
            }
        }
        return nextSegment
    }

    fun getPartByPosition(position: Int): BookPart? {
        // Position 0 maps straight to the first list entry without a contains check; other
        // positions use the part's own contains.
        return if (position == 0) {
            parts?.get(0)
        } else {
            parts?.firstOrNull { it.contains(position) }
        }
    }

    fun length(): Int {
        // Treats the last part's end as the book length, so this relies on parts being ordered by
        // position.
        return parts?.lastOrNull()?.partEnd ?: 0
    }

    // Searches the cached sentence list and returns the first sentence whose contains accepts the
    // position, building the list first if needed.
    fun getSentence(position: Int): BookSentence? {
        return bookSentences().firstOrNull { it.contains(position) }
    }

}
