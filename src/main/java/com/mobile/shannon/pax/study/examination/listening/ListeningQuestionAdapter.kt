package com.mobile.shannon.pax.study.examination.listening

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.exam.MultipleChoiceQuestionEntity
import com.mobile.shannon.pax.study.examination.multiplechoice.MultipleChoiceItemAdapter
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView

/**
 * The listening exam's questions (not in the sources; written from its callers), each with its
 * choices (one MultipleChoiceItemAdapter a question, kept across rebinding). pendingItem holds the
 * marks of the answers shown (question position, QUESTION_INDICATOR_*), null while they are hidden.
 */
class ListeningQuestionAdapter(data: List<MultipleChoiceQuestionEntity>) :
    BaseQuickAdapter<MultipleChoiceQuestionEntity, BaseViewHolder>(R.layout.item_view_multiple_choice_question, data) {

    val itemAdapters = data.map { MultipleChoiceItemAdapter(it.choiceList).apply { correctAnswer = it.answer } }

    var pendingItem: List<Pair<Int, String>>? = null

    override fun convert(helper: BaseViewHolder, item: MultipleChoiceQuestionEntity?) {
        helper.getView<GetWordTextView>(R.id.mQuestionTv).text = item?.question
        helper.getView<RecyclerView>(R.id.mItemList).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = itemAdapters[helper.adapterPosition]
        }
    }
}
