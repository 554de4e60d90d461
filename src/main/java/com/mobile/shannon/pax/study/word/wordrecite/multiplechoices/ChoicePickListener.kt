package com.mobile.shannon.pax.study.word.wordrecite.multiplechoices

import android.view.View

/**
 * An option's row tapped (read/newsread/ActionClickListener's case 16, moved here): the pick is
 * kept, a wrong one locks the options, and the adapter's listener hears whether it was right.
 */
class ChoicePickListener(val target: Any?, val argument: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        target as WordMultipleChoiceAdapter
        target.selectedAnswer = argument as String?
        // 检查选择是否正确
        if (target.selectedAnswer != target.correctAnswer) {
            // 选择错误时锁定选项
            target.isLocked = true
        }
        // 通知适配器数据发生变化
        target.notifyDataSetChanged()

        // Receives true only when the pick equals the correct answer, including when both
        // are null.
        target.answerListener?.invoke(target.selectedAnswer == target.correctAnswer)
    }
}
