/*
 * After a one-second delay, reads the type, id and a title from the map and routes by PaxFileType:
 * sample reader, dictionary lookup or news reader, with folders and docs only logged as errors.
 */
package com.mobile.pitaya.appdomestic

import android.content.Context
import android.util.Log
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.dictionary.DictionaryNavigator
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.read.newsread.NewsReadActivity
import com.mobile.shannon.pax.read.sampleread.SampleReadActivity
import kotlinx.coroutines.delay

suspend fun openContentByTypeSuspend(context: Context, map: Map<String, Any>) {
    delay(1000)
    val content_type = map["content_type"].toString()
    // Unrecognized or missing content types fall back to SAMPLE.
    val fileType = PaxFileType.get(content_type) ?: PaxFileType.SAMPLE
    val id = map["content_id"].toString()
    // Uses content_title_en unless that entry is missing or null, then content_title_zh; a missing
    // title becomes the string "null".
    val name = map[if (map["content_title_en"] == null) "content_title_zh" else "content_title_en"].toString()
    when (fileType) {
        PaxFileType.SAMPLE -> {
            SampleReadActivity.start(context, PaxFileType.SAMPLE, id, name)
        }
        PaxFileType.WORD -> {
            // Dictionary lookup runs only from a PaxBaseActivity; any other context opens the word
            // in NewsReadActivity instead.
            if (context is PaxBaseActivity) {
                DictionaryNavigator.lookUpWord(context, name)
            } else {
                NewsReadActivity.start(context, fileType, id, name)
            }
        }
        PaxFileType.FOLDER, PaxFileType.DOC -> {
            // These content types cannot be opened from here
            Log.e("pitaya", context.getString(R.string.type_not_supported))
        }
        else -> {
            // Every other type opens in NewsReadActivity, passing null as the extra trailing
            // argument.
            NewsReadActivity.start(context, fileType, id, name, null)
        }
    }
}
