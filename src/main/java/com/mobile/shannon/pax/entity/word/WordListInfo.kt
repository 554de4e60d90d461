package com.mobile.shannon.pax.entity.word

import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R

/**
 * A word book as the word lists show it: type "default" for the built-in books, whose words are
 * read from assets/wordlist/<fileName>.txt, and "custom" for the user's own.
 */
data class WordListInfo(
    val id: Int,
    val title: String,
    var wordCount: Int,
    val type: String,
    val fileName: String,
    val desc: String
) {
    /** A custom book as the word book selection lists it: its shown name and description, its book name and description. */
    constructor(id: Int, showName: String, showDesc: String, name: String, desc: String, wordCount: Int, wordGroupCount: Int) :
        this(id, showName, wordCount, "custom", name, desc) {
        this.showDesc = showDesc
        this.wordGroupCount = wordGroupCount
    }

    /** A row of the word tables with its own cover (my word book). */
    constructor(id: Int, title: String, wordCount: Int, cover: Drawable?) : this(id, title, wordCount, "", "", "") {
        this.cover = cover
    }

    var wordGroupCount = 0
    var showDesc = desc
    val showName get() = title
    val tag get() = type
    val coverResId get() = R.mipmap.ic_wordbook
    /** The cover the word tables show: the book's own, else the word book cover. */
    var cover: Drawable? = null
        get() = field ?: ContextCompat.getDrawable(PaxApplication.sApplication, coverResId)
    /** The colours of the tables' title strip (first) and its text (second); no book sets its own. */
    val colorPair: Pair<Int, Int> get() = Pair(Color.parseColor("#37474F"), Color.WHITE)
    /** The book's own accent colour; none of the books sets one, so the pages use their default. */
    val domainColor: Int? get() = null
}
