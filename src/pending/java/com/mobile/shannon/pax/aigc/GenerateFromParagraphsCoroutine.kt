package com.mobile.shannon.pax.aigc

import com.bumptech.glide.d_2
import com.mobile.shannon.pax.PaxCallback
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AigcController
import kotlinx.coroutines.CoroutineScope

internal class GenerateFromParagraphsCoroutine(
    private val adapter: AIGenerateAdapter,
    private val onSuccess: () -> Unit,
    private val onFail: () -> Unit
) {
    suspend fun run(scope: CoroutineScope) {
        val str = AIGenerateAdapter.getOptionValue(adapter, d_2.k(R.string.describe_your_topic))
        val arrayList = ArrayList<List<String>>()
        adapter.getData().find {
            it?.itemType == 10
        }?.data.let {
            it as? ArrayList<*>
        }?.forEach { it ->
            val arrayList2 = ArrayList<String>()
            it as OutlineEntity
            // Each outline is reduced to its non-blank lines. Outlines left empty are dropped, so
            // positions can shift: [["a",""],[" "]] becomes [["a"]].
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
        AigcController.generateStream(
            description = str,
            count = 3,
            outlines = arrayList,
            askLanguage = "zh-cn",
            answerLanguage = "zh-cn",
            callback = PaxCallback(5, adapter, onSuccess),
            statement = StatementHolder(adapter, onFail, 1)
        )
    }
}
