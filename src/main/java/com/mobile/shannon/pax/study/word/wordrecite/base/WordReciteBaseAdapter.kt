/*
 * Base list adapter for the recite pages, holding the shared binding of the closing summary page
 * for subclasses to call. The summary first shows a victory view with confetti; its buttons switch
 * between that view and the word summary, or finish the activity, depending on finishOnClose. The
 * summary lists each distinct studied word as a tag. Tapping a tag toggles that word between
 * mastered and not mastered in WordRepository and syncs the change. groupId and groupIndex, -1 by
 * default, choose the heading text.
 */
package com.mobile.shannon.pax.study.word.wordrecite.base

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.bumptech.glide.d_2
import com.bumptech.glide.e
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.PaxDatabaseHolder
import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.dictionary.WordStudy
import com.mobile.shannon.pax.study.word.wordrecite.WordTagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import ui.extensions.fadeIn
import ui.extensions.setGoneIf
import ui.extensions.setInvisibleIf
import ui.extensions.setVisibleIf
import kotlinx.coroutines.launch
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.ParticleSystem
import nl.dionsegijn.konfetti.emitters.StreamEmitter
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

abstract class WordReciteBaseAdapter(translations: List<WordStudy>) :
    BaseMultiItemQuickAdapter<WordStudy, BaseViewHolder>(translations) {

    /**
     * When true, the victory view shows closeBtn1, and its OK and again buttons finish the
     * activity instead of switching views.
     */
    var finishOnClose = false
    var callback: (() -> Unit)? = null

    fun convertSummary(holder: BaseViewHolder) {
        val summaryLayout = holder.getView<View>(R.id.mSummaryLayout)
        val victoryLayout = holder.getView<View>(R.id.mVictoryLayout)
        val closeBtn1 = holder.getView<View>(R.id.mCloseBtn1)
        val victoryTv = holder.getView<TextView>(R.id.mVictoryTv)
        val okBtn = holder.getView<TextView>(R.id.mOKBtn)
        val okBtn1 = holder.getView<TextView>(R.id.mOKBtn1)
        val againBtn1 = holder.getView<View>(R.id.mAgainBtn1)
        val konfettiView = holder.getView<KonfettiView>(R.id.mKonfettiView)
        // The victory view is shown and the summary hidden each time this page binds, whatever was
        // showing before.
        victoryTv.text = e.h("超级棒！完成啦！", "Excellent, good job！")
        victoryLayout.setVisibleIf(true)
        summaryLayout.setInvisibleIf(true)
        // When hidden, the button is gone rather than invisible, so it takes no space.
        if (finishOnClose) {
            closeBtn1.setVisibleIf(true)
        } else {
            closeBtn1.setGoneIf(true)
        }
        // Only when no particle system has been added yet
        if (konfettiView.getActiveSystems().isEmpty()) {
            // Confetti falling from just above the view's top edge
            val particleSystem = ParticleSystem(konfettiView)
            particleSystem.addColors(
                Color.parseColor("#65E6C0"),
                Color.parseColor("#4DA3F5"),
                Color.parseColor("#FFE177"),
                Color.parseColor("#EC3BDD"),
                Color.parseColor("#FD9923")
            )
            // Particles leave in every direction from 0 to 359 degrees at speeds of 1 to 5, and
            // each fades out over its 1200 ms life.
            particleSystem.setDirection(0.0, 359.0)
            particleSystem.setSpeed(1.0f, 5.0f)
            particleSystem.setFadeOutEnabled(true)
            particleSystem.setTimeToLive(1200L)
            particleSystem.addShapes(Shape.Square, Shape.Circle)
            particleSystem.addSizes(Size(12))
            // The x range runs from 50 px left of the view to 50 px past its width as read at bind
            // time; a view not yet laid out has width 0, giving -50 to 50.
            particleSystem.setPosition(-50.0f, konfettiView.width + 50.0f, -50.0f, -50.0f)
            // Streaming starts the system in the view, which is what the isEmpty check above
            // reads, so rebinding the summary never starts a second burst.
            particleSystem.streamFor(120, StreamEmitter.INDEFINITE)
        }
        okBtn1.text = e.h("好！", "OK!")
        // Shows the word summary and hides the victory view, or finishes when finishOnClose is
        // set.
        okBtn1.setOnClickListener {
            handleClose(this, summaryLayout, victoryLayout)
        }
        closeBtn1.setOnClickListener { closeActivity(this) }
        // The layouts are passed the other way round, bringing the victory view back over the
        // summary.
        againBtn1.setOnClickListener {
            handleClose(this, victoryLayout, summaryLayout)
        }

        // Each distinct word of every item except the summary page, in list order; a word asked
        // twice appears once.
        val words = LinkedHashSet<String>()
        data.forEach {
            if (it.studyType() != "WORD_RECITE_SUMMARY_PAGE") {
                words.add(it.studyWord())
            }
        }

        holder.getView<TextView>(R.id.mTitleTv).text = e.h("总结", "Summary")
        holder.getView<TextView>(R.id.mDescTv1).text =
            e.h("没有点亮的单词将出现在复习任务中", "Words not lighted will appear in the review task.")
        // groupId 0, below 0 and above 0 each get their own wording. Above 0 the list name comes
        // from PaxDatabaseHolder, and a set groupIndex is shown one-based, e.g. groupIndex 2 reads
        // as Group 3.
        holder.getView<TextView>(R.id.mDescTv0).text = when {
            groupId == 0 -> e.h(
                "回顾生词 共${words.size}词", "WordBook ${words.size} words reviewed"
            )

            groupId < 0 -> e.h(
                "本次学习 共${words.size}词", "Total ${words.size} words reviewed"
            )

            else -> {
                val wl = PaxDatabaseHolder.findWordListInfo(groupId)
                val listName = wl?.showName
                val text = if (groupIndex >= 0) {
                    val n = groupIndex + 1
                    e.h(
                        "${listName} 第${n}组 共${words.size}词",
                        "${listName} Group ${groupIndex + 1}, ${words.size} words reviewed"
                    )
                } else {
                    e.h(
                        "${listName} 共${words.size}词",
                        "${listName}, ${words.size} words reviewed"
                    )
                }
                text
            }
        }

        val tagFlowLayout = holder.getView<TagFlowLayout>(R.id.mWordListTagFlowLayout)
        tagLayout = tagFlowLayout
        tagFlowLayout.adapter = WordTagAdapter(
            words.toList(),
            mContext,
            tagFlowLayout
        )
        tagFlowLayout.setOnTagClickListener { _, position, _ ->
            tagFlowLayout.onTagClicked(this, position)
            true
        }
        okBtn.text = e.h("完成", "Finish")
        okBtn.setOnClickListener {
            // Logged each time the Finish button is tapped.
            AnalyticsReporter.logEvent(
                AnalysisCategory.STUDY, AnalysisEvent.WORD_RECITE_END_BUTTON_CLICK
            )
            exitActivity(this)
        }

        arrayListOf("finish")

        holder.getView<View>(R.id.mCloseBtn).setOnClickListener {
            dismissActivity(this)
        }
    }

    /**
     * Tag layout of the last bound summary page; null until convertSummary runs.
     */
    var tagLayout: TagFlowLayout? = null

    var groupId = -1

    var groupIndex = -1

    /** [groupId] and [groupIndex] as read/comment/ResultCallback's recite cases set them. */
    var listId: Int
        get() = groupId
        set(value) { groupId = value }

    var group: Int
        get() = groupIndex
        set(value) { groupIndex = value }

    companion object {
        /** A word tag tapped (MultiTypeClickListener's tag click) toggles the word as onTagClicked does. */
        fun onWordTagClick(tagFlowLayout: TagFlowLayout, adapter: WordReciteBaseAdapter, pos: Int) = tagFlowLayout.onTagClicked(adapter, pos)

        /**
         * Reads the tapped word from the tag adapter and flips its mastered state locally before
         * the tags are redrawn at the end. The matching sync runs in a coroutine and is not
         * awaited.
         */
        fun TagFlowLayout.onTagClicked(adapter: WordReciteBaseAdapter, pos: Int) {
            val pw = this.adapter.getItem(pos).toString()
            if (WordRepository.isWordMastered(pw)) {
                WordRepository.unmasterWords(arrayListOf(pw))
                d_2.i(adapter.mContext).launch {
                    WordRepository.syncUnmasteredWord(pw)
                }
            } else {
                WordRepository.masterWords(arrayListOf(pw))
                d_2.i(adapter.mContext).launch {
                    WordRepository.syncMasteredWord(pw)
                }
            }
            this.adapter.notifyDataChanged()
        }

        fun handleClose(
            adapter: WordReciteBaseAdapter, summaryLayout: View, victoryLayout: View
        ) {
            // With finishOnClose set, nothing is switched and the activity finishes.
            if (adapter.finishOnClose) {
                exitActivity(adapter)
            } else {
                summaryLayout.fadeIn()
                victoryLayout.setInvisibleIf(true)
            }
        }

        /**
         * Finishes only when the adapter's context is a PaxBaseActivity; otherwise nothing
         * happens. closeActivity and dismissActivity do the same.
         */
        fun exitActivity(adapter: WordReciteBaseAdapter) {
            val activity = adapter.mContext as? PaxBaseActivity
            activity?.finish()
        }

        fun closeActivity(adapter: WordReciteBaseAdapter) {
            val activity = adapter.mContext as? PaxBaseActivity
            activity?.finish()
        }

        fun dismissActivity(adapter: WordReciteBaseAdapter) {
            val activity = adapter.mContext as? PaxBaseActivity
            activity?.finish()
        }
    }


}
