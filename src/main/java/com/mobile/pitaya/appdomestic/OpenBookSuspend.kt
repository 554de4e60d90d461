/*
 * Waits one second, then builds a Book from string-keyed map entries and opens it with
 * ReadHelper.openReadableFile.
 */
package com.mobile.pitaya.appdomestic

import android.content.Context
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.read.ReadHelper
import kotlinx.coroutines.delay

suspend fun openBookSuspend(context: Context, map: Map<String, Any>) {
    delay(1000)
    // A missing key yields the string "null"; content_part_num must parse as an integer or toInt
    // throws NumberFormatException.
    val book = Book(
        map["content_id"].toString(),
        titleEn = map["content_title_en"].toString(),
        authorEn = map["content_author_en"].toString(),
        titleZh = map["content_title_zh"].toString(),
        authorZh = map["content_author_zh"].toString(),
        partNum = map["content_part_num"].toString().toInt(),
    )
    ReadHelper.openReadableFile(context, book)
}
