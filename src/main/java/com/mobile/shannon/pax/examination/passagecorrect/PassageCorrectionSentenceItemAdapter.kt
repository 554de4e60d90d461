/*
 * Lists the accepted corrected sentences of one node beneath its row in answer mode. Each sentence
 * becomes a tappable word view styled with the current reading typeface and font size.
 */
package com.mobile.shannon.pax.examination.passagecorrect

import android.graphics.Paint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig as ThemeConfig
import core.app.main.base.word.WordClickListener

class PassageCorrectionSentenceItemAdapter(dataSet: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sentence, dataSet) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        val mSentenceTv = helper.getView<GetWordTextView>(R.id.mContentText)
        // A null or empty sentence skips all binding, so a recycled row keeps its earlier text and
        // style.
        if (!item.isNullOrEmpty()) {
            mSentenceTv.setText(item)

            // 设置点击事件
            val activity = mContext as? PaxBaseActivity
            if (activity != null) {
                val text = mSentenceTv.paint
                // Assigning flags replaces all other paint flags, leaving only antialiasing set.
                text.flags = Paint.ANTI_ALIAS_FLAG //抗锯齿
                mSentenceTv.setOnWordClickListener(WordClickListener(mSentenceTv, -1, null, activity, -1, null, null))
            }
            mSentenceTv.typeface = ThemeConfig.getTypeface(null)
            mSentenceTv.textSize = ThemeConfig.fontSize.toFloat()
        }
    }
}
