/*
 * Marks text inside data on target as bold, pink and a LinkSpan to url; it is called with (text,
 * url), both cast to String.
 */
package com.mobile.shannon.pax.util.dialog

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.mobile.shannon.pax.R

// (text, url) → make text in the data string bold, a link to url, and pink
class PolicyLinkFunction(val data: String, val target: SpannableString, val ctx: Context) : Function2<Any?, Any?, Unit> {
    override operator fun invoke(first: Any?, second: Any?) {
        val text = first as String
        val url = second as String
        val str  = data
        // Only the first occurrence is styled, and target must hold data's characters for the
        // indices to match.
        val idx = str.indexOf(text)
        // The end is exclusive: "Terms" found at 10 spans 10 to 15.
        val end = idx + text.length
        target.setSpan(StyleSpan(Typeface.BOLD),  idx, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        target.setSpan(LinkSpan(0, url), idx, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        target.setSpan(ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.pitaya_pink)), idx, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
