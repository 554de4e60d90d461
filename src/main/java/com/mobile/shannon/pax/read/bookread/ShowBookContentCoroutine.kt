/*
 * Puts the book's text into mTestContentTv at the reader's font size and typeface, and
 * LoadBookDataCoroutine follows this with pageBookContent.
 */
package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig

class ShowBookContentCoroutine(
    private val activity: BookReadActivityNew,
    private val book: Book
) {
    suspend fun run() {
        activity.binding.mTestContentTv.let { tv ->
            tv.textSize = ReadAppearanceConfig.fontSize.toFloat()
            tv.typeface = ReadAppearanceConfig.getTypeface(null)
            tv.text = book.content
        }
    }
}
