/*
 * Fills the generate-length condition item with the AIGC config text. It uses the cached Chinese
 * or English text from AigcController when present. Otherwise it suspends on an OkHttp download
 * that ConfigFetchCallback resumes.
 */
package com.mobile.shannon.pax.aigc

import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AigcController
import com.mobile.shannon.pax.controllers.ConfigFetchCallback
import com.mobile.shannon.pax.util.LanguageUtils
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.coroutines.suspendCoroutine

internal class LoadConfigAndUpdateItemCoroutine(private val activity: AIGenerateActivity) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cached config for the current language, otherwise downloaded
        val aigcConfig = (if (LanguageUtils.isChinese()) AigcController.zhConfigText else AigcController.enConfigText)
            ?: suspendCoroutine<String> { continuation ->
                val url = "https://download.example/config/desktop_" + (if (LanguageUtils.isChinese()) "zh" else "en") +
                        "_v2.json" + "?t=" + System.currentTimeMillis() / 1000
                // The URL carries the current time in seconds as the t query parameter, so the
                // query string changes at most once per second.
                val request = Request.Builder().url(url).build()
                // Each fetch builds a new OkHttpClient; the coroutine stays suspended until
                // ConfigFetchCallback resumes the continuation.
                OkHttpClient().newCall(request).enqueue(ConfigFetchCallback(continuation))
            }
        val adapter = activity.adapter
        // Matches the first type-3 item whose ConditionData title equals the localized
        // generate_length label; a null adapter or no match gives -1, and nothing is updated.
        val index = adapter?.data?.indexOfFirst {
            it?.itemType == 3 && (it.data as? ConditionData)?.title == activity.getString(R.string.generate_length)
        } ?: -1
        if (index >= 0) {
            val data = activity.adapter?.data?.get(index)
            val inputItem = data?.data as? ConditionData
            if (inputItem != null) {
                inputItem.result = aigcConfig
            }
            // The row is refreshed even when the item's data is not ConditionData.
            activity.adapter?.notifyItemChanged(index)
        }
    }
}
