/*
 * Shows a numbered, editable list of outline topic strings. Blank entries show a localized
 * placeholder in a lighter color. Tapping a row opens an input dialog, and the entered text is
 * written back into data and the whole list is redrawn. While isRequired is set, the first row
 * carries a required marker, and any edit clears it. requestOutlines launches
 * OutlineTopicHideLoadingCoroutine on the main dispatcher.
 */
package com.mobile.shannon.pax.aigc

import android.view.View
import android.widget.TextView
import com.bumptech.glide.d_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.util.LanguageUtils
import com.mobile.shannon.pax.util.dialog.DialogHelper
import ui.extensions.setVisibleIf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OutlineTopicAdapter(layoutResId: Int, data: MutableList<Any?>?) : BaseQuickAdapter<Any?, BaseViewHolder>(layoutResId, data) {
    var isRequired = false

    companion object {
        /**
         * Gives outside code the adapter's mContext, which the companion can read because it is
         * inside the class.
         */
        fun getAdapterContext(adapter: OutlineTopicAdapter) = adapter.mContext
    }

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // Items must be String or null. Anything else makes this cast throw.
        val content = item as String?
        val index = (helper.layoutPosition + 1).toString()
        helper.getView<TextView>(R.id.mIndexTv).text = index

        val contentTextView = helper.getView<TextView>(R.id.mContentTv)
        // A blank entry gets the lighter color and a placeholder. For example, a blank third row
        // reads "Topic sentence of paragraph 3" outside Chinese.
        val textColorAttr = if (content.isNullOrBlank()) R.attr.mainTextColorLight else R.attr.mainTextColor
        contentTextView.setTextColor(d_2.h(mContext, textColorAttr))
        contentTextView.text = if (!content.isNullOrBlank()) content else if (LanguageUtils.isChinese()) "大纲要点$index" else "Topic sentence of paragraph $index"

        helper.getView<View>(R.id.mContentLayout).setOnClickListener {
            // content is captured when the row is bound. Rebinding after an edit replaces it with
            // the new text.
            showEditDialog(content, index, helper)
        }

        val requiredTextView = helper.getView<View>(R.id.mRequiredTv)
        // Only the first row can show the required marker, and only while isRequired holds.
        requiredTextView.setVisibleIf(helper.layoutPosition == 0 && isRequired)

    }

    private fun showEditDialog(content: String?, index: String, helper: BaseViewHolder) {
        // The dialog opens with an empty field instead of the placeholder. requestOutlines runs
        // when the text is sent.
        DialogHelper.showInputDialog(
            mContext, null, content?.takeIf { it.isNotBlank() } ?: "", if (LanguageUtils.isChinese()) "大纲要点$index" else "Topic sentence of paragraph $index",
            { inputText ->
                requestOutlines()
                // Changed text is written to the row at once and switched to the main color, ahead
                // of the full redraw.
                val isChanged = content != inputText
                if (isChanged) {
                    helper.setText(R.id.mContentTv, inputText)
                    helper.setTextColor(R.id.mContentTv, d_2.h(mContext, R.attr.mainTextColor))
                }
                // Runs whether or not the text changed, so the required marker is cleared either
                // way.
                onTopicEdited(inputText, helper)
            }
        )
    }

    /** A topic edited (PaxCallback's case 6, moved here). */
    private fun onTopicEdited(p1: String, extra: BaseViewHolder) {
        isRequired = false
        // Writes into data at the row's layout position. notifyDataSetChanged then rebinds every
        // row, which also hides the required marker.
        data[extra.layoutPosition] = p1
        notifyDataSetChanged()
    }

    fun requestOutlines() {
        d_2.i(mContext).launch(Dispatchers.Main, block = OutlineTopicHideLoadingCoroutine(this))
    }
}
