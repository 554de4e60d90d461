package com.mobile.shannon.pax.user.questionnaire

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.user.UserQuestionnaireData

/**
 * The new-user questionnaire, one question at a time: first the guide in the "data" extra (JSON),
 * then, on each click, the guide of guideList whose id is the shown one's next. The tail question's
 * button, or a next that guideList lacks, closes the screen.
 */
class UserQuestionnaireActivity : PaxBaseActivity() {

    override val pageTitle = "用户问卷页"

    private val questionTv by lazy { TextView(this).apply { textSize = 20f } }

    private val nextBtn by lazy { Button(this) }

    private val layout by lazy {
        LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            val padding = (24 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(questionTv)
            addView(nextBtn)
        }
    }

    override fun getViewBinding(): ViewBinding = ViewBinding { layout }

    override fun initViews() {
        show(Gson().fromJson(intent.getStringExtra("data"), UserQuestionnaireData::class.java))
    }

    private fun show(guide: UserQuestionnaireData?) {
        if (guide == null) {
            finish()
            return
        }
        questionTv.text = guide.tag
        nextBtn.setText(if (guide.isTail) R.string.confirm else R.string.next_step)
        nextBtn.setOnClickListener {
            if (guide.isTail) finish() else show(guideList?.find { it.id == guide.next })
        }
    }

    companion object {
        /** Every guide of the last questionnaire_guide response; the intent carries only the first. */
        @JvmStatic
        var guideList: List<UserQuestionnaireData>? = null
    }
}
