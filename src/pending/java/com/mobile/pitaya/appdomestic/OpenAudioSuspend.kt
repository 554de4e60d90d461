package com.mobile.pitaya.appdomestic

import android.content.Context
import com.mobile.shannon.pax.entity.file.common.Audio
import com.mobile.shannon.pax.read.ReadHelper
import kotlinx.coroutines.delay

suspend fun openAudioSuspend(context: Context, map: Map<String, Any>) {
    delay(1000)
    // content_desc is read from the content_description key. Any missing key becomes the string
    // "null".
    val aIFile = Audio(
        map["content_id"].toString(),
        content_play_url = map["content_play_url"].toString(),
        content_title = map["content_title"].toString(),
        content_share_url = map["content_share_url"].toString(),
        content_author = map["content_author"].toString(),
        content_desc = map["content_description"].toString(),
    )
    ReadHelper.openReadableFile(context, aIFile)
}
