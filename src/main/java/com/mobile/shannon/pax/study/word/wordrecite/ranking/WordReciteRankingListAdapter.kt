package com.mobile.shannon.pax.study.word.wordrecite.ranking

import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.study.WordReciteRankResponse
import com.mobile.shannon.pax.share.MyWordReciteShareCardActivity
import ui.extensions.loadImageWithTransition

/**
 * The ranking's rows (not in the sources; written from its callers): rank, avatar, name and words
 * recited of each place; a row tapped opens its card, as a place on the podium does.
 */
class WordReciteRankingListAdapter(layoutResId: Int, data: List<WordReciteRankResponse.WordReciteRankItem?>) :
    BaseQuickAdapter<WordReciteRankResponse.WordReciteRankItem?, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: WordReciteRankResponse.WordReciteRankItem?) {
        if (item == null) return
        helper.setText(R.id.mRankTv, item.rank.toString())
        helper.setText(R.id.mNameTv, item.username)
        helper.setText(R.id.mCountTv, item.reciteNum.toString() + " 个")
        helper.getView<android.widget.ImageView>(R.id.mAvatarIv).loadImageWithTransition(R.drawable.ic_default_head_icon, item.figureUrl)
        helper.itemView.setOnClickListener { onRankItemClick(this, item) }
    }

    companion object {
        /** A row tapped (ActionClickListener's case 17, moved here): the place's card. */
        fun onRankItemClick(adapter: WordReciteRankingListAdapter, item: WordReciteRankResponse.WordReciteRankItem) {
            val context = adapter.mContext
            context.startActivity(
                Intent(context, MyWordReciteShareCardActivity::class.java)
                    .putExtra(MyWordReciteShareCardActivity.MY_WORD_RECITE_RANK_CARD_RANK_ITEM, item)
            )
        }
    }
}
