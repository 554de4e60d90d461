/*
 * loadData fetches the ranking once, and its callback onRankLoaded fills the list, the three
 * podium slots and the user's own row, keeping the own entry in userRank. The share button's
 * dialog hands the picked label to onSharePicked. The personal card there depends on onRankLoaded
 * having stored userRank; the full-list card draws whatever rankingLayout shows at that moment.
 */
package com.mobile.shannon.pax.study.word.wordrecite.ranking

import android.content.Intent
import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.databinding.ActivityWordReciteRankingBinding
import com.mobile.shannon.pax.entity.study.WordReciteRankResponse
import com.mobile.shannon.pax.share.MyWordReciteShareCardActivity
import com.mobile.shannon.pax.share.WordReciteRankingShareCardActivity
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.launch
import ui.extensions.loadImageWithTransition

/**
 * The word-recite ranking (not in the sources; written from its callers): the users by the words
 * they recited (GET reciting_rank_list), the first three on the podium, the rest in the list, the
 * user's own place below; a place tapped opens its card (RankItemClickListener). Share offers the
 * whole list's card and the user's own card.
 */
class WordReciteRankingActivity : PaxBaseActivity() {

    override fun getPageName() = "WordReciteRankingActivity"

    /**
     * The binding is inflated on first access and returned by getViewBinding, so every view below
     * comes from the same instance.
     */
    val binding by lazy { ActivityWordReciteRankingBinding.inflate(layoutInflater) }

    /** The signed-in user's place, once loaded; null before that or when the server sent none. */
    var userRank: WordReciteRankResponse.WordReciteRankItem? = null

    override fun getViewBinding(): ViewBinding = binding

    override fun initView() {
        // The list gets its layout manager here, before onRankLoaded sets its adapter.
        binding.mList.layoutManager = LinearLayoutManager(this)
        binding.mBackBtn.setOnClickListener { finish() }
        binding.mShareBtn.setOnClickListener {
            MaterialDialog(this).show {
                // The picked text, not its index, chooses the branch in onSharePicked, so these
                // labels must match its when cases exactly.
                listItems(items = listOf("全部榜单", "我的排名")) { _, _, text -> onSharePicked(text.toString()) }
            }
        }
    }

    override fun loadData() {
        // The fetch runs in the activity's coroutine scope and hands the response to onRankLoaded.
        launch { StudyDataRepository.fetchWordReciteRank { onRankLoaded(it) } }
    }

    /** Fills the screen from the ranking (ResultCallback's case 20, moved here). */
    fun onRankLoaded(response: WordReciteRankResponse) {
        val activity = this
        // This is kept for the "我的排名" share and stays null when the response has no myRank.
        activity.userRank = response.myRank
        // The adapter gets rankList exactly as sent, the top three included.
        activity.binding.mList.adapter = WordReciteRankingListAdapter(
            R.layout.item_word_recite_ranking,
            response.rankList
        )

        // Podium places are matched by their rank field, not by list position, and null entries
        // are skipped; a rank absent from the list leaves that slot as laid out and not clickable.
        val firstPlace = response.rankList.find { it != null && it.rank == 1 }
        if (firstPlace != null) {
            val avatar = activity.binding.mFirstAvatar
            avatar.loadImageWithTransition(R.drawable.ic_default_head_icon, firstPlace.figureUrl)
            avatar.setOnClickListener(RankItemClickListener(activity, firstPlace, 0))
            activity.binding.mFirstName.text = firstPlace.username
            // A reciteNum of 120 reads "学习了120个词".
            activity.binding.mFirstCount.text = "学习了" + firstPlace.reciteNum + "个词"
        }

        val secondPlace = response.rankList.find { it != null && it.rank == 2 }
        if (secondPlace != null) {
            val avatar = activity.binding.mSecondAvatar
            avatar.loadImageWithTransition(R.drawable.ic_default_head_icon, secondPlace.figureUrl)
            avatar.setOnClickListener(RankItemClickListener(activity, secondPlace, 1))
            activity.binding.mSecondName.text = secondPlace.username
            activity.binding.mSecondCount.text = "学习了" + secondPlace.reciteNum + "个词"
        }

        val thirdPlace = response.rankList.find { it != null && it.rank == 3 }
        if (thirdPlace != null) {
            val avatar = activity.binding.mThirdAvatar
            avatar.loadImageWithTransition(R.drawable.ic_default_head_icon, thirdPlace.figureUrl)
            avatar.setOnClickListener(RankItemClickListener(activity, thirdPlace, 2))
            activity.binding.mThirdName.text = thirdPlace.username
            activity.binding.mThirdCount.text = "学习了" + thirdPlace.reciteNum + "个词"
        }
        val usrRank = response.myRank
        if (usrRank != null) {
            val pink = R.color.pitaya_pink
            activity.binding.mMyRankLayout.mRankTv.apply {
                setTextColor(ContextCompat.getColor(activity, pink))
                val rank = usrRank.rank
                // Ranks 1 to 50 show as the number; 0, a negative rank or anything above 50, such
                // as 51, shows "未上榜".
                text = if (rank in 1..50) usrRank.rank.toString() else "未上榜"
            }
            activity.binding.mMyRankLayout.mAvatarIv.apply {
                loadImageWithTransition(R.drawable.ic_default_head_icon, usrRank.figureUrl)
                // The own avatar opens the personal card, passing place 3.
                setOnClickListener(RankItemClickListener(activity, usrRank, 3))
            }
            activity.binding.mMyRankLayout.mNameTv.apply {
                setTextColor(ContextCompat.getColor(activity, pink))
                text = usrRank.username
            }
            activity.binding.mMyRankLayout.mCountTv.apply {
                setTextColor(ContextCompat.getColor(activity, pink))
                // A reciteNum of 35 reads "35 个".
                text = usrRank.reciteNum.toString() + " 个"
            }
        }
    }

    /**
     * The share choice (PageActionHandler's case 18, moved here): the whole list drawn for its card,
     * or the user's own card.
     */
    fun onSharePicked(type: String?) {
        val host = this
        // Any text other than the two labels matches neither branch, and nothing starts.
        when (type) {
            "全部榜单" -> {
                host.startActivity(
                    Intent(host, WordReciteRankingShareCardActivity::class.java).apply {
                        // The ranking view is drawn to a bitmap, compressed as JPEG at quality 50
                        // and sent as bytes under "bitmap_0"; with no rankingLayout, an empty
                        // array is sent instead.
                        putExtra(
                            "bitmap_0",
                            host.binding.rankingLayout?.let { view ->
                                val bmp = view.drawToBitmap()
                                ByteArrayOutputStream().let { stream ->
                                    bmp.compress(Bitmap.CompressFormat.JPEG, 50, stream)
                                    stream.toByteArray()
                                }
                            } ?: ByteArray(0)
                        )
                    }
                )
            }
            "我的排名" -> {
                val entry = host.userRank
                // Before the ranking loads, or when the server sent no own rank, this choice does
                // nothing.
                if (entry != null) {
                    host.startActivity(
                        Intent(host, MyWordReciteShareCardActivity::class.java).apply {
                            putExtra(MyWordReciteShareCardActivity.MY_WORD_RECITE_RANK_CARD_RANK_ITEM, entry)
                        }
                    )
                }
            }
        }
    }
}
