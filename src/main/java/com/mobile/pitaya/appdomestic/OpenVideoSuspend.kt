/*
 * Waits one second, builds a Video from the map's content entries and opens it with
 * ReadHelper.openReadableFile.
 */
package com.mobile.pitaya.appdomestic

import android.content.Context
import com.mobile.shannon.pax.entity.file.common.Video
import com.mobile.shannon.pax.read.ReadHelper
import kotlinx.coroutines.delay

suspend fun openVideoSuspend(context: Context, map: Map<String, Any>) {
    delay(1000)
    // Absent keys become the literal string "null" rather than failing.
    val video = Video(
        map["content_id"].toString(),
        url = map["content_play_url"].toString(),
        title = map["content_title"].toString(),
        shareUrl = map["content_share_url"].toString()
    )
    ReadHelper.openReadableFile(context, video)
}
