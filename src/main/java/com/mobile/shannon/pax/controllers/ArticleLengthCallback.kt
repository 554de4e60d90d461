/*
 * Turns an OkHttp response into a word-count hint for a suspended caller. Each path resumes the
 * continuation exactly once. The caller gets the server's wordCountTip when present and the
 * default string resource otherwise, and a found hint is also cached in AigcController.
 */
package com.mobile.shannon.pax.controllers

import appcontext.AppContext
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.algo.GenerateArticleLengthInfo
import com.mobile.shannon.pax.util.LanguageUtils
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ArticleLengthCallback(private val continuation: Continuation<String>) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        continuation.resume(AppContext.get().getString(R.string.aigc_article_length_hint))
    }

    override fun onResponse(call: Call, response: Response) {
        val json = response.body?.string()
        // A response with no body gets the default hint, just as a network failure does.
        if (json == null) {
            continuation.resume(AppContext.get().getString(R.string.aigc_article_length_hint))
        } else {
            val lengthInfo = try {
                GsonBuilder().create().fromJson(json, GenerateArticleLengthInfo::class.java)
            } catch (e: JsonParseException) {
                null
            }
            val hint = lengthInfo?.article?.wordCountTip
            // A null tip and an empty tip both give the default hint and leave the cache
            // untouched.
            if (hint.isNullOrEmpty()) {
                continuation.resume(AppContext.get().getString(R.string.aigc_article_length_hint))
            } else {
                // Chinese locales store the hint in cachedText and others in cachedTitle.
                if (LanguageUtils.isChinese()) {
                    AigcController.cachedText = hint
                } else {
                    AigcController.cachedTitle = hint
                }
                continuation.resume(hint)
            }
        }
    }
}
