/*
 * Lists words with a check box each that shows and changes whether the word is mastered. Binding
 * reads the state from WordRepository. Toggling the box goes through updateMasteredState, which
 * writes the new state on the IO dispatcher and announces the change on EventBus.
 */
package com.mobile.shannon.pax.study.word.wordrecite

import com.bumptech.glide.d_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.entity.event.OnWordCardButtonClickEvent
import com.mobile.shannon.pax.widget.SafeCheckBox
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class WordMasteredManageAdapter protected constructor() : BaseQuickAdapter<String, BaseViewHolder>(0) {

    override fun convert(helper: BaseViewHolder, word: String) {
        helper.setText(R.id.mWordTv, word)
        val checkBox = helper.getView<SafeCheckBox>(R.id.mCheckBox)
        val isMastered = WordRepository.isWordMastered(word)
        checkBox.setCheckedSafely(isMastered)
        // The listener is attached after the initial state is set and captures this row's word. It
        // replaces any listener left from a recycled row.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            updateMasteredState(this, word, isChecked)
        }
    }

    companion object {
        @JvmStatic
        fun updateMasteredState(adapter: WordMasteredManageAdapter, word: String, mastered: Boolean) {
            // Unchecking adds the word to review; checking marks it mastered.
            if (!mastered) {
                d_2.i(adapter.mContext).launch {
                    withContext(Dispatchers.IO) {
                        WordReviewHandler.addWordReview(word)
                    }
                }
            } else {
                d_2.i(adapter.mContext).launch {
                    withContext(Dispatchers.IO) {
                        WordReviewHandler.addWordMastered(
                            word
                        )
                    }
                }
            }
            // The event is posted as soon as the write is launched, without waiting for the write
            // to finish.
            EventBus.getDefault().post(OnWordCardButtonClickEvent())
        }
    }
}
