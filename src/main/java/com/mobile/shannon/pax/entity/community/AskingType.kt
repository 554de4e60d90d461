package com.mobile.shannon.pax.entity.community

import android.content.Context
import com.mobile.shannon.pax.R

/** The kind of thing a help task asks for. */
enum class AskingType(private val label: Int) {
    BOOK(R.string.books), JOURNAL(R.string.journal), ARTICLE(R.string.article), OTHER(R.string.other);

    fun showText(context: Context): String = context.getString(label)
}
