package com.mobile.shannon.pax.read

import android.content.Context
import com.mobile.shannon.pax.controllers.BookRepository

suspend fun Context.deleteReadMark(markId: Int, markType: String?) {
    // markType is not part of the request; only the handler receives it.
    BookRepository.requestVipStatus(markId, HuaweiAuthHolder(this@deleteReadMark, markType, markId))
}
