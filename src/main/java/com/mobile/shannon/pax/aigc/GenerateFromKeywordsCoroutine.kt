/*
 * Builds an outline-based article request from the adapter's current form and submits it through
 * AigcController.submitOutlineAsync. It reads the topic option and the length option, and takes
 * the lines of whichever outline entry is selected. It also pulls the input language and article
 * quality from PaxPrefs. Results go to an AIGenerateCallback built with isReset and onSuccess, and
 * failures go to StatementHolder with code 0.
 */
package com.mobile.shannon.pax.aigc

import com.bumptech.glide.d_2
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AigcController
import com.mobile.shannon.pax.controllers.PaxPrefs
import kotlinx.coroutines.CoroutineScope

internal class GenerateFromKeywordsCoroutine(
    private val adapter: AIGenerateAdapter,
    private val isReset: Boolean,
    private val onSuccess: (Any?) -> Any?,
    private val onFail: () -> Any?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The option is looked up by the label that d_2.k returns for the topic string resource; a
        // null result is sent as an empty title.
        val input = AIGenerateAdapter.getOptionValue(adapter, d_2.k(R.string.describe_your_topic))
        val list = ArrayList<String>()
        // The first item of type 10 holds the outline list; only the first entry with isSelected
        // set is used, and if none is selected the outline goes out empty.
        val selectedOutline = adapter.data.find {
            it?.itemType == 10
        }?.data.let {
            it as? ArrayList<*>
        }?.find {
            // The cast throws ClassCastException if the list holds anything other than
            // OutlineEntity.
            it as OutlineEntity
            it.isSelected
        } as? OutlineEntity
        selectedOutline?.data?.let { data ->
            data.forEach { it ->
                if (it == null || it.isBlank()) {
                    return@forEach
                }
                list.add(it)
            }
        }
        val aigcInputLanguage = PaxPrefs.getAigcInputLanguage(adapter.generateType)
        val generateLength = AIGenerateAdapter.getOptionValue(adapter, d_2.k(R.string.generate_length))
        // The chosen length is mapped through lengthOptions from first to second; with no match
        // the raw value's toString is sent, so a null option becomes "null".
        val str = AIGenerateActivity.lengthOptions.find {
            it.first == generateLength
        }?.second as String? ?: generateLength.toString()
        AigcController.submitOutlineAsync(
            totalWords = str,
            title = input ?: "",
            outline = list,
            taskDesc = PaxPrefs.getArticleQuality() ?: "premium",
            keywords = "",
            language = aigcInputLanguage ?: "AUTO",
            success = AIGenerateCallback(adapter, isReset, onSuccess),
            errorAction = StatementHolder(adapter, onFail, 0)
        )
    }
}
