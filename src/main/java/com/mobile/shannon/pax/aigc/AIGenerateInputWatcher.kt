/*
 * Runs on each edit of one condition input, keeping the field, its counter and the ConditionData
 * result in step with entity.inputLimit. The adapter's focusedPosition marks which row was
 * flagged, and this watcher clears that shared flag once its own row is edited.
 */
package com.mobile.shannon.pax.aigc

import android.text.Editable
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.d_2
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import ui.extensions.setGoneIf

// ① 恢复输入框背景并隐藏提示  ② 字符限制截断+提示  ③ 更新 counter  ④ 写入 entity.result
class AIGenerateInputWatcher(
    private val adapter: AIGenerateAdapter,
    private val position: Int,
    private val inputView: EditText,
    private val hintView: TextView,
    private val entity: ConditionData,
    private val editView: EditText,
    private val countView: TextView
) : Function1<Editable, Unit> {

    override fun invoke(editable: Editable) {
        // 若当前标记的是此输入框，清除标记、恢复背景并隐藏提示
        if (adapter.focusedPosition == position) {
            adapter.focusedPosition = -1
            inputView.background = ContextCompat.getDrawable(inputView.context, R.drawable.shape_gray_stroke_white_bg_radius_8)
            hintView.setGoneIf(true)
        }

        // With a limit of 200 and 205 characters typed, the field is cut to the first 200, the
        // cursor goes to the end, and the counter below shows 200/200.
        if (editable.length > entity.inputLimit) {
            SharedPrefsUtils.showToast(d_2.k(R.string.input_limit_reached))
            editView.setText(
                editable.toString().substring(0, entity.inputLimit)
            )
            editView.setSelection(entity.inputLimit)
        }

        val count = if (editable.length > entity.inputLimit)
            entity.inputLimit else editable.length
        countView.text = "$count/${entity.inputLimit}"
        entity.result = editable.toString().take(entity.inputLimit)
    }
}
