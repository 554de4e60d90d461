/*
 * Binds WordListInfo items into holder_study_table_item cards for a BaseQuickAdapter list. Cards
 * are styled like WordTablesActivity.createTableItemView, but visibility is reset in both branches
 * because holders are reused across items. convert attaches listeners for the cover, remove and
 * type-choose buttons, each given this adapter, the item or the holder. navigateToTable routes a
 * chosen table: the word book id launches SetTableSwitchCoroutine on the host activity, while any
 * other id starts WordGroupListActivity with the table's title, subtitle, count, id and learn type
 * as extras.
 */
package com.mobile.shannon.pax.study.word.wordrecite

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.word.WordListInfo
import kotlinx.coroutines.launch
import lib.pax.module.app.manager.AnimationConfig
import lib.pax.module.app.study.word.wordrecite.SetTableSwitchCoroutine
import lib.pax.module.app.study.word.wordrecite.WordTableActionListener
import lib.pax.module.app.study.word.wordrecite.WordTableHolderClickListener
import lib.pax.module.app.study.word.wordrecite.WordTableRemoveListener
import app.ext.android.view.gone
import app.ext.android.view.visible

class WordTablesAdapter(dataSet: MutableList<WordListInfo>) :
        BaseQuickAdapter<WordListInfo, BaseViewHolder>(R.layout.holder_study_table_item, dataSet) {

    companion object {
        fun navigateToTable(adapter: WordTablesAdapter, info: WordListInfo, type: String) {
            // 生词本
            if (info.id == WordTablesActivity.DEFAULT_ID) {
                // If mContext is not a PaxBaseActivity the cast gives null and nothing launches.
                val activity = adapter.mContext as? PaxBaseActivity
                activity?.launch(block = SetTableSwitchCoroutine(adapter, type))
            } else {
                val context = adapter.mContext
                val requestIntent = Intent(adapter.mContext, WordGroupListActivity::class.java)
                requestIntent.putExtra("word_list_title", info.showName)
                requestIntent.putExtra("word_list_subtitle", info.desc)
                requestIntent.putExtra("word_list_count", info.wordCount)
                requestIntent.putExtra("word_list_id", info.id)
                requestIntent.putExtra("learn_type", type)
                context.startActivity(requestIntent)
            }
        }
    }

    init {
        // Animation
        if (!AnimationConfig.isAnimationDisabled()) {
            openLoadAnimation(4)
            isFirstOnly(true)
        }
    }

    override fun convert(helper: BaseViewHolder, info: WordListInfo) {
        info.run {
            val cardView = helper.getView<CardView>(R.id.mCoverContainer)
            // Both branches set elevation, padding and overlay visibility, since a recycled holder
            // may still carry the other kind of card's state.
            if (info.id == WordTablesActivity.DEFAULT_ID) {
                cardView.cardElevation = 0f
                cardView.useCompatPadding = false
                // title
                val title = helper.getView<TextView>(R.id.mTextView1)
                title.gone()
                val desc = helper.getView<TextView>(R.id.mTextView2)
                desc.gone()
            } else {
                cardView.cardElevation = ConvertUtils.dp2px(3F).toFloat() // 阴影范围
                cardView.useCompatPadding = true
                // title
                val title = helper.getView<TextView>(R.id.mTextView1)
                title.visible()
                val desc = helper.getView<TextView>(R.id.mTextView2)
                desc.visible()
            }
            helper.getView<TextView>(R.id.mTextView1).apply {
                text = showName
                // Unlike createTableItemView, only background colours are set here, so the text
                // colour is whatever the layout gives.
                setBackgroundColor(colorPair.first)
                background.alpha = 180
            }
            helper.getView<TextView>(R.id.mTextView2).apply {
                text = desc
                setBackgroundColor(colorPair.second)
                background.alpha = 180
            }
            helper.getView<View>(R.id.mCoverIv).apply {
                background = cover
                setOnClickListener(WordTableHolderClickListener(helper))
            }
            helper.getView<TextView>(R.id.mTitleTv).apply {
                text = showName
            }
            helper.getView<TextView>(R.id.mDescTv).apply {
                text = desc
            }
            helper.getView<TextView>(R.id.mCountTv).apply {
                // Recycled holders need GONE set explicitly when the count is zero or less; a
                // count of 12 shows as "12 词".
                if (wordCount > 0) {
                    visibility = View.VISIBLE
                    text = "$wordCount 词"
                } else {
                    visibility = View.GONE
                }
            }
            // Each bind sets fresh listeners carrying this item, so a reused holder acts on its
            // current item.
            helper.getView<View>(R.id.removeTableButton).setOnClickListener(WordTableRemoveListener(this@WordTablesAdapter, info))
            helper.getView<View>(R.id.typeChooseButton).apply {
                setOnClickListener(WordTableActionListener(info, this@WordTablesAdapter))
            }
        }
    }
}
