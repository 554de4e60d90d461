package com.mobile.pitaya.appdomestic

import android.content.Context
import com.mobile.shannon.pax.entity.file.common.Audio
import com.mobile.shannon.pax.read.ReadHelper
import kotlinx.coroutines.delay

suspend fun openAudioSuspend(context: Context, map: Map<String, Any>) {
    delay(1000)
    // desc is read from the content_description key. Any missing key becomes the string
    // "null".
    val aIFile = Audio(
        map["content_id"].toString(),
        url = map["content_play_url"].toString(),
        title = map["content_title"].toString(),
        shareUrl = map["content_share_url"].toString(),
        author = map["content_author"].toString(),
        desc = map["content_description"].toString(),
    )
    ReadHelper.openReadableFile(context, aIFile)
}
