package com.mobile.pitaya.appdomestic

import android.content.Context
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.read.ReadHelper
import kotlinx.coroutines.delay

suspend fun openBookSuspend(context: Context, map: Map<String, Any>) {
    delay(1000)
    // A missing or non-numeric content_part_num makes toInt throw. Other missing keys become the
    // string "null".
    val book = Book(
        map["content_id"].toString(),
        content_title_en = map["content_title_en"].toString(),
        content_author_en = map["content_author_en"].toString(),
        content_title_zh = map["content_title_zh"].toString(),
        content_author_zh = map["content_author_zh"].toString(),
        content_part_num = map["content_part_num"].toString().toInt(),
    )
    ReadHelper.openReadableFile(context, book)
}
