/*
 * Shows each question's text above a nested list of its choices. It keeps one
 * MultipleChoiceItemAdapter per question position in itemAdapters, so selections outlive view
 * recycling. Those item adapters are made either during binding or all at once by
 * restoreSelections, and each gets the question's choices and its answer as text. The activity
 * reads their selectedText back to save the paper.
 */
package com.mobile.shannon.pax.study.examination.multiplechoice

import android.graphics.Paint
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.exam.MultipleChoiceQuestionEntity
import com.mobile.shannon.pax.dictionary.DictionaryNavigator
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig as ThemeConfig

class MultipleChoiceQuestionAdapter(dataSet: List<MultipleChoiceQuestionEntity>) :
    BaseQuickAdapter<MultipleChoiceQuestionEntity, BaseViewHolder>(R.layout.item_view_multiple_choice_question, dataSet) {

    /**
     * Index i belongs to question position i; entries are only ever appended.
     */
    val itemAdapters = arrayListOf<MultipleChoiceItemAdapter>()

    var hasLoaded = false

    /** Whether the answers are shown (the show-answer button's state). */
    var showAnswer = false

    /** The question last answered; null when nothing is. */
    var lastChecked: Int? = null

    /** Gets each question's mark, Pair<question position, mark>, when the answers are shown. */
    var onChange: ((List<Pair<Int, String>>) -> Unit)? = null

    /** Puts back the choices saved for the paper, one per question ("" for none). */
    fun restoreSelections(inputData: List<String>) {
        // Missing adapters are created first, so restoring works before any row is bound; an entry
        // beyond inputData's size, or a blank one, leaves the choice null.
        data.forEachIndexed { index, item ->
            if (itemAdapters.size <= index) itemAdapters.add(MultipleChoiceItemAdapter(item.choiceList).apply { correctAnswer = item.answer.toString() })
            itemAdapters[index].selectedText = inputData.getOrNull(index)?.takeIf { it.isNotBlank() }
        }
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: MultipleChoiceQuestionEntity?) {
        // Questions without text or choices get no nested list bound and no item adapter here.
        if (item == null || item.question.isNullOrBlank() || item.choiceList.isNullOrEmpty()) return

        val viewQuestionTv = helper.getView<GetWordTextView>(R.id.mQuestionTv)
        viewQuestionTv.text = item.question

        val activity = mContext as? PaxBaseActivity
        activity?.let {
            // 设置抗锯齿 Flag，设置词汇查询响应事件
            viewQuestionTv.paint.flags = Paint.ANTI_ALIAS_FLAG
            viewQuestionTv.setOnWordClickListener { word, _, _ -> DictionaryNavigator.lookUpWord(it, word) }
        }

        // 设置字体大小与字体
        viewQuestionTv.textSize = ThemeConfig.fontSize.toFloat()
        viewQuestionTv.typeface = ThemeConfig.getTypeface(null)
        // Questions are drawn bold; choices are not.
        viewQuestionTv.paint.isFakeBoldText = true

        helper.getView<RecyclerView>(R.id.mItemList).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(mContext)
            val itemAdapter =
                if (itemAdapters.size > helper.adapterPosition) {
                    itemAdapters[helper.adapterPosition]
                } else {
                    MultipleChoiceItemAdapter(item.choiceList).apply {
                        itemAdapters.add(this)
                        correctAnswer = item.answer.toString()
                    }
                }
            adapter = itemAdapter
        }
    }
}
