/*
 * Gathers every outline entry from the adapter's type-10 item and sends them with the topic to
 * AigcController.submitOutlineSync. The response is passed to adapter.onOutlinesLoaded, and
 * failures go to StatementHolder with code 1.
 */
package com.mobile.shannon.pax.aigc

import com.bumptech.glide.d_2
import com.mobile.shannon.pax.entity.algo.ArticleOutlineResponse
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AigcController
import kotlinx.coroutines.CoroutineScope

internal class GenerateFromParagraphsCoroutine(
    private val adapter: AIGenerateAdapter,
    private val onSuccess: () -> Any?,
    private val onFail: () -> Any?
) : suspend CoroutineScope.() -> Unit {
    /** With the success callback of ClickActionListener's case 0 (ActionSwitch, called with no value). */
    constructor(adapter: AIGenerateAdapter, onSuccess: (Any?) -> Any?, onFail: () -> Any?, completion: Any?) :
        this(adapter, { onSuccess(null) }, onFail)

    override suspend fun invoke(scope: CoroutineScope) {
        val str = AIGenerateAdapter.getOptionValue(adapter, d_2.k(R.string.describe_your_topic))
        val arrayList = ArrayList<List<String>>()
        // Each OutlineEntity becomes its own list of non-blank lines, and entries left empty are
        // dropped; for example entries ["a", "", null] and [" "] yield [["a"]].
        adapter.data.find {
            it?.itemType == 10
        }?.data.let {
            it as? ArrayList<*>
        }?.forEach { it ->
            val arrayList2 = ArrayList<String>()
            // A non-OutlineEntity element makes this cast throw and ends the coroutine.
            it as OutlineEntity
            it.data?.forEach {
                if (it == null || it.isBlank()) {
                    return@forEach
                }
                arrayList2.add(it)
            }
            if (arrayList2.isNotEmpty()) {
                arrayList.add(arrayList2)
            }
        }
        // The positional arguments are the title, the fixed count 3, the nested outline lists and
        // the fixed "zh-cn" pair; the response is cast to ArticleOutlineResponse before onSuccess
        // is handed along.
        AigcController.submitOutlineSync(
            str ?: "",
            3,
            arrayList,
            "zh-cn",
            "zh-cn",
            { adapter.onOutlinesLoaded(it as ArticleOutlineResponse, onSuccess) },
            StatementHolder(adapter, onFail, 1)
        )
    }
}
