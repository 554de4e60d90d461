package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.word.WordBook
import com.mobile.shannon.pax.entity.word.WordListInfo
import prefs.PrefsHolder

/**
 * The built-in word books, with the list ids PaxDatabaseHolder keys its word sets by (CET4 18,
 * GRE 4, ...). Their word counts are not known before the asset file is read: -1.
 */
object DefaultWordBooks {
    /** Words in each group of a word book's group list (the recite base records this size). */
    val pageSize get() = myWordGroupSize

    private var groupSize: Int? = null

    /** The words-a-group picker's choice (kept as MY_WORD_GROUP_SIZE); WordBook.GROUP_SIZE until one is picked. */
    var myWordGroupSize: Int
        get() = groupSize ?: run {
            PrefsHolder.useUserPrefs()
            PrefsHolder.sharedPreferences.getInt("MY_WORD_GROUP_SIZE", WordBook.GROUP_SIZE)
        }.also { groupSize = it }
        set(value) {
            groupSize = value
        }

    fun getGroupSize() = myWordGroupSize

    val wordListInfos: List<WordListInfo> = listOf(
        book(3, "GMAT", "GMAT"), book(4, "GRE", "GRE"), book(6, "IELTS", "IELTS"),
        book(7, "SAT", "SAT"), book(10, "TOEFL", "TOEFL"), book(11, "TOEIC", "TOEIC"),
        book(14, "专业四级", "TEM4"), book(15, "六级词汇", "CET6"), book(18, "四级词汇", "CET4"),
        book(24, "专业八级", "TEM8"), book(25, "高考", "NEMT"), book(26, "BEC", "BEC"),
        book(27, "考研", "GE"), book(28, "初级词汇", "BASIC"), book(30, "初中", "JMS"),
        book(31, "考博", "DE"), book(32, "专升本", "UCU")
    )

    /** The built-in books, as PaxCallback's case 12 names them. */
    val WORD_BOOKS get() = wordListInfos

    /** Each built-in book's category (CET4, GRE, ...) and its name. */
    val categoryNames: Map<String, String> get() = wordListInfos.associate { it.desc to it.fileName }

    /** The built-in books' categories, in the order of the word tag picker. */
    val tags: List<String> get() = wordListInfos.map { it.desc }

    private fun book(id: Int, fileName: String, category: String) =
        WordListInfo(id, "$fileName [$category]", -1, "default", fileName, category)
}
