package com.mobile.shannon.pax.aigc

import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.mobile.shannon.pax.entity.algo.NlpResult
import kotlinx.coroutines.launch

/** A generate-history row's buttons: 0 copies its text, 1 opens it as a new work in the writer. */
class HistoryItemClickListener(val activity: AIGenerateActivity, val item: NlpResult, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val text = item.result_text ?: ""
        if (action == 0) ClipboardUtils.copyText(text) else activity.launch(block = SaveGeneratedDocumentCoroutine(activity, text))
    }
}
