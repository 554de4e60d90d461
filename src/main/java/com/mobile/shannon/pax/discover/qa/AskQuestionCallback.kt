/*
 * Handles the two results of the ask-question screen, and the mode given at construction decides
 * which one. Mode 0 takes the question text as it is edited, enables the submit button and updates
 * the character counter. Any other mode takes the server's response for a newly created mark,
 * announces it on the event bus and closes the activity. SubmitQuestionAction builds it with mode
 * 1 as the completion of the submit request.
 */
package com.mobile.shannon.pax.discover.qa

import android.text.Editable
import androidx.core.content.ContextCompat
import com.mobile.shannon.base.utils.SharedPrefsUtils.showToast
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.read.CreateReadMarkResponse
import com.mobile.shannon.pax.util.LanguageUtils
import org.greenrobot.eventbus.EventBus

class AskQuestionCallback(
    private val activity: AskQuestionActivity,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 expects an Editable, and other modes expect a CreateReadMarkResponse; any
                // other value type fails the cast.
                val question = value as Editable
                activity.getBinding().run {
                    submitView.apply {
                        isEnabled = true
                        setTextColor(ContextCompat.getColor(activity, R.color.pitaya_pink))
                    }
                    countView.text = "${question.length}/200"
                }
                // The counter still updates above the limit, for example "205/200". The toast only
                // warns and does not trim the text.
                if (question.length > 200) {
                    showToast(
                        if (LanguageUtils.isChinese()) {
                            "提问字数不能多于200字"
                        } else {
                            "The length of the question must not exceed 200 characters"
                        }
                    )
                }
            }
            else -> {
                val response = value as CreateReadMarkResponse
                showToast(activity.getString(R.string.ask_question_success_hint))
                // Subscribers get a create event for a question, carrying the new mark id, before
                // the activity finishes.
                EventBus.getDefault().post(ReadMarkListUpdateEvent("create", "question", response.markId))
                activity.finish()
            }
        }
    }
}
