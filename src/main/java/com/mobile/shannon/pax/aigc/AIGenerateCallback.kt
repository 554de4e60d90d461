package com.mobile.shannon.pax.aigc

import com.mobile.shannon.pax.entity.algo.AlgoResponse
import com.mobile.shannon.pax.entity.algo.ArticleBodyResponse
import com.mobile.shannon.pax.entity.algo.GenerateResultResponse
import com.mobile.shannon.pax.entity.algo.GenerateResultResponse1

/**
 * A generation's answer for the generator's list: its texts become the results (the old ones
 * dropped when [isReset]), then [resetFun] ends the busy state and [onSuccess] gets the answer.
 * [action] is the request that answered (its piece's index).
 */
class AIGenerateCallback(
    val resetFun: () -> Any?,
    val adapter: AIGenerateAdapter,
    val isReset: Boolean,
    val action: Int,
    val onSuccess: ((Any?) -> Any?)? = null
) : (Any?) -> Unit {
    /** The long article's body: no busy row to reset but the adapter's own flag. */
    constructor(adapter: AIGenerateAdapter, isReset: Boolean, onSuccess: (Any?) -> Any?) : this({ adapter.isGenerating = false; Unit }, adapter, isReset, -1, onSuccess)

    override fun invoke(result: Any?) {
        val texts = when (result) {
            is List<*> -> result.map { it.toString() }
            is AlgoResponse -> result.result
            is GenerateResultResponse -> result.result
            is GenerateResultResponse1 -> result.result
            is ArticleBodyResponse -> result.result
            else -> null
        }
        AIGenerateAdapter.showResults(adapter, texts, isReset)
        resetFun()
        onSuccess?.invoke(result)
    }
}
