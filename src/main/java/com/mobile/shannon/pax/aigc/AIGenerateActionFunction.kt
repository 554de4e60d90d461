package com.mobile.shannon.pax.aigc

import com.chad.library.adapter.base.BaseViewHolder

// kind=0: (Int, String) → AIGenerateAdapter.onOptionSelected(data as ConditionData, target as BaseViewHolder, ctx as AIGenerateAdapter, str)
// else: nothing (the (text, url) link kind is util.dialog.PolicyLinkFunction)
class AIGenerateActionFunction(
    val data: Any?,
    val target: Any?,
    val ctx: Any?,
    val kind: Int
) : Function2<Any?, Any?, Unit> {
    override operator fun invoke(first: Any?, second: Any?) {
        when (kind) {
            // For kind 0 the first argument is ignored. Each cast throws if the objects were built
            // for the other kind.
            0 -> (ctx as AIGenerateAdapter).onConditionSelected(data as ConditionData, target as BaseViewHolder, second as String)
            // The other kind (links in the policy dialog's text) is PolicyLinkFunction.
            else -> {}
        }
    }
}
