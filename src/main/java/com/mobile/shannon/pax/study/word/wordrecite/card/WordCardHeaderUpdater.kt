/*
 * A no-argument callback that either runs one of two Job-returning lambdas or refreshes a header
 * view with the selected-word count and the start and continue buttons. The private constructor
 * stores both payloads as Any, and invoke casts them back according to methodCode.
 */
package com.mobile.shannon.pax.study.word.wordrecite.card

import android.view.View
import android.widget.TextView
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WordRepository
import kotlinx.coroutines.Job
import ui.extensions.setVisibleIf

/**
 * 单词卡用到的回调：按条件执行两个任务之一，或刷新已选单词的统计与开始按钮
 */
class WordCardHeaderUpdater private constructor(
    private val methodCode: Int,
    private val pickByFlag: Boolean,
    private val first: Any,
    private val second: Any
) : () -> Unit {

    // 刷新已选单词数量及开始按钮
    constructor(view: View, words: List<String>, duplicateFlag: Boolean) : this(2, duplicateFlag, view, words)

    // pickByMastery 为 true 时执行 onOneWordDue，否则执行 onNonEpassBased
    constructor(pickByMastery: Boolean, onOneWordDue: () -> Job, onNonEpassBased: () -> Job, methodCode: Int) : this(methodCode, pickByMastery, onOneWordDue, onNonEpassBased)

    /**
     * The casts depend on methodCode matching the constructor used. The lambda constructor needs 0
     * or 1, because any other code reaches the header branch, where casting a lambda to View
     * fails.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (methodCode) {
            0 -> if (pickByFlag) (first as () -> Job)() else (second as () -> Job)()
            1 -> if (pickByFlag) (first as () -> Job)() else (second as () -> Job)()
            else -> {
                val view = first as View
                val words = second as List<String>
                view.findViewById<TextView>(R.id.mTv0).text = com.bumptech.glide.e.h("已选择", "")
                // The English text uses "word" for zero or one entry and "words" otherwise.
                view.findViewById<TextView>(R.id.mTv1).text = com.bumptech.glide.e.h("个单词", " ${if (words.size <= 1) "word" else "words"} selected")
                // With the flag set, only unmastered words are counted, so three words of which
                // one is unmastered show 1.
                view.findViewById<TextView>(R.id.mSizeTv).text = (if (pickByFlag) WordRepository.filterNotMastered(words).size else words.size).toString()
                // View 可见性
                val notAllDone = words.any { word -> WordRepository.isWordUnmastered(word) }
                val startBtn = view.findViewById<TextView>(R.id.mStartBtnTv0)
                startBtn.setVisibleIf(!notAllDone)
                startBtn.text = com.bumptech.glide.e.h("再来一遍", "Review again")
                val continueBtn: View = view.findViewById(R.id.mStartBtnTv1)
                continueBtn.setVisibleIf(notAllDone)
            }
        }
    }
}
