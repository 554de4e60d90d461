package com.mobile.shannon.pax.aigc

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.pitaya.appdomestic.SplashActivityDomestic
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.util.dialog.LinkSpan

// kind=0: (Int, String) → AIGenerateAdapter.onOptionSelected(data as ConditionData, target as BaseViewHolder, ctx as AIGenerateAdapter, str)
// else: (text, url) → make text in the data string bold, a link to url, and pink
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
            0 -> AIGenerateAdapter.onOptionSelected(data as ConditionData, target as BaseViewHolder, ctx as AIGenerateAdapter, second as String)
            else -> {
                val text = first as String
                val url = second as String
                val str  = data as String
                // text must occur in data, and target must hold that same string. Only the first
                // occurrence is styled.
                val idx = str.indexOf(text)
                // For example, data "Read terms now" with text "terms" gives idx 5 and end 10.
                val end = idx + text.length
                (target as SpannableString).setSpan(StyleSpan(Typeface.BOLD),  idx, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                (target as SpannableString).setSpan(LinkSpan(0, url), idx, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                (target as SpannableString).setSpan(ForegroundColorSpan(ContextCompat.getColor(ctx as SplashActivityDomestic, R.color.pitaya_pink)), idx, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
