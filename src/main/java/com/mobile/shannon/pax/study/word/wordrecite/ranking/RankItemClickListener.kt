package com.mobile.shannon.pax.study.word.wordrecite.ranking

import android.content.Intent
import android.view.View
import com.mobile.shannon.pax.entity.study.WordReciteRankResponse
import com.mobile.shannon.pax.share.MyWordReciteShareCardActivity

/**
 * A place on the ranking screen tapped (not in the sources; written from its one caller, the
 * screen's load): the podium's first three (place 0 to 2) or the user's own row (3). It opens the
 * card of that place, MyWordReciteShareCardActivity, the one screen that reads a rank item.
 */
class RankItemClickListener(
    private val activity: WordReciteRankingActivity,
    private val item: WordReciteRankResponse.WordReciteRankItem,
    @Suppress("unused") private val place: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(
            Intent(activity, MyWordReciteShareCardActivity::class.java)
                .putExtra(MyWordReciteShareCardActivity.MY_WORD_RECITE_RANK_CARD_RANK_ITEM, item)
        )
    }
}
