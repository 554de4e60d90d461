package com.mobile.shannon.pax.entity.community

import android.content.Context
import com.mobile.shannon.pax.R

/** The language of what a help task asks for. */
enum class AskingLanguage(private val label: Int) {
    CHINESE(R.string.chinese), ENGLISH(R.string.english), JAPANESE(R.string.japanese);

    fun showText(context: Context): String = context.getString(label)
}
