/*
 * Binds each node of a passage-correction exercise into one row, in one of two modes chosen by the
 * adapter-wide showAnswer flag. In edit mode, rows with a non-negative correctIndex get a write
 * button, plus a reset button once the user has written something. In answer mode, those rows show
 * a tick or cross and a nested list of accepted corrections. The row text is the node's original
 * content, or a diff of that content against the user's correction. The write and reset listeners
 * receive the adapter, node and text view so they can change userCorrection and redraw. A change
 * to showAnswer shows only after notifyDataSetChanged.
 */
package com.mobile.shannon.pax.examination.passagecorrect

import android.graphics.Paint
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.exam.PassageCorrectionPartInfo
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig as ThemeConfig
import core.app.main.base.exam.listener.CorrectionClickListener
import core.app.main.base.exam.listener.ResetClickListener
import core.app.main.base.word.WordClickListener
import app.ext.android.view.gone
import app.ext.android.view.visible
import org.bitbucket.cowwoc.diffmatchpatch.DiffMatchPatch

class PassageCorrectionAdapter(dataSet: List<PassageCorrectionPartInfo>) :
    BaseQuickAdapter<PassageCorrectionPartInfo, BaseViewHolder>(R.layout.item_passage_correction, dataSet) {

    /** As the exam screens make it: their row layout, item_passage_correction_list, names these same rows. */
    @Suppress("UNUSED_PARAMETER")
    constructor(layoutResId: Int, dataSet: List<PassageCorrectionPartInfo>) : this(dataSet)

    // 是否显示正确答案
    var showAnswer = false

    /**
     * A null item binds nothing, so a recycled row keeps whatever state it had before.
     */
    override fun convert(helper: BaseViewHolder, info: PassageCorrectionPartInfo?) {
        info?.run {
            // 初始化控件
            val mNodeTv = helper.getView<GetWordTextView>(R.id.mNodeTv)
            val mWriteBtn = helper.getView<ImageView>(R.id.mWriteBtn)
            val mResetBtn = helper.getView<ImageView>(R.id.mResetBtn)
            val mMarker = helper.getView<ImageView>(R.id.mMarker)
            val mSentenceList = helper.getView<RecyclerView>(R.id.mSentenceList)
            val mCorrectorContainer = helper.getView<ViewGroup>(R.id.mCorrectorContainer)

            // 控制是否显示正确答案
            if (showAnswer) {
                mCorrectorContainer.gone()
            } else {
                mCorrectorContainer.visible()
            }

            // 控制marker图标是否显示，若显示答案，则显示√或者X图标
            if (showAnswer && correctIndex >= 0) {
                mMarker.visible()
                // Correct means the user's text exactly equals one of the listed corrections. For
                // example, a user text of "He goes" with corrections ["He goes"] gives a tick,
                // while any other wording gives a cross.
                if (corrections?.contains(userCorrection) == true) {
                    mMarker.setImageResource(R.drawable.ic_correct)
                } else {
                    mMarker.setImageResource(R.drawable.ic_incorrect)
                }
            } else if (showAnswer && correctIndex < 0) {
                // correctIndex 小于 0 时，将图标置为空
                mMarker.visible()
                // Resource 0 empties the image but leaves the marker visible, so the row keeps the
                // marker's space.
                mMarker.setImageResource(0)
            } else {
                // 答案隐藏情况下，不显示
                mMarker.gone()
            }

            // 控制是否显示正确句子，如果没有正确句子，不显示列表
            if (showAnswer && correctIndex >= 0 && !corrections.isNullOrEmpty()) {
                mSentenceList.visible()
                mSentenceList.setHasFixedSize(true)
                // A fresh layout manager and adapter are built on every bind of the row.
                mSentenceList.layoutManager = LinearLayoutManager(mContext)
                mSentenceList.adapter = PassageCorrectionSentenceItemAdapter(corrections!!)
            } else {
                mSentenceList.gone()
            }

            // 控制write按钮显示
            if (!showAnswer && correctIndex >= 0) {
                mWriteBtn.visible()
            } else {
                mWriteBtn.gone()
            }

            // Attached even when the button is hidden, since a recycled row may show it on a later
            // bind.
            mWriteBtn.setOnClickListener(CorrectionClickListener(this@PassageCorrectionAdapter, this, mNodeTv, mResetBtn))

            // 控制reset按钮显示
            if (!showAnswer && correctIndex >= 0 && !userCorrection.isNullOrBlank()) {
                // 用户曾经编辑过，显示reset按钮
                mResetBtn.visible()
            } else {
                mResetBtn.gone()
            }

            mResetBtn.setOnClickListener(ResetClickListener(mResetBtn, this@PassageCorrectionAdapter, this, mNodeTv))

            // 设置内容
            if (userCorrection.isNullOrBlank()) {
                // 没有修改答案展示原文
                mNodeTv.setContentText(content)
            } else {
                // diffMain yields the edits turning content into the user's text; for example, "He
                // go" against "He goes" gives an equal part "He go" and an insertion "es".
                val diff = DiffMatchPatch().run {
                    val diffs = diffMain(content, userCorrection)
                    diffs
                }
                mNodeTv.setCorrectionsDiffs(diff)
            }

            // 设置点击事件
            val activity = mContext as? PaxBaseActivity
            if (activity != null && mNodeTv != null) {
                val text = mNodeTv.paint
                // Assigning flags replaces all other paint flags, leaving only antialiasing set.
                text.flags = Paint.ANTI_ALIAS_FLAG //抗锯齿

                // Word taps are wired only when the row's context is a PaxBaseActivity.
                mNodeTv.setOnWordClickListener(WordClickListener(mNodeTv, -1, null, activity, -1, null, null))
            }

            // Re-applied on every bind, so the activity's redraw after a font event restyles every
            // row.
            mNodeTv.typeface = ThemeConfig.getTypeface(null)
            mNodeTv.textSize = ThemeConfig.fontSize.toFloat()
        }
    }
}
