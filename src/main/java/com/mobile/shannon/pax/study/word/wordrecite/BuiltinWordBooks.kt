package com.mobile.shannon.pax.study.word.wordrecite

import com.mobile.shannon.pax.controllers.DefaultWordBooks
import com.mobile.shannon.pax.entity.word.WordListInfo

/**
 * The built-in word books by the word book selection's categories; "ALL" holds the general books
 * that no other category takes. Each call gives new entries, whose counts the caller fills in.
 */
object BuiltinWordBooks {
    private val categoryBooks = mapOf(
        "初高中" to listOf("JMS", "NEMT"), "四六级" to listOf("CET4", "CET6"), "考研考博" to listOf("GE", "DE"),
        "专四专八" to listOf("TEM4", "TEM8"), "留学" to listOf("IELTS", "TOEFL", "GRE", "GMAT", "SAT", "TOEIC", "BEC"),
        "专升本" to listOf("UCU")
    )

    fun getBuiltinWordBooksByCategory(category: String): List<WordListInfo> {
        val all = DefaultWordBooks.wordListInfos.map { it.copy() }
        if (category != "ALL") return categoryBooks[category].orEmpty().mapNotNull { c -> all.find { it.desc == c } }
        val others = categoryBooks.values.flatten()
        return all.filter { it.desc !in others }
    }
}
