package com.mobile.shannon.pax.user.questionnaire

import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.user.UserQuestionnaireData
import kotlinx.coroutines.launch

/**
 * The new-user questionnaire, one question at a time: first the guide in the "data" extra (JSON),
 * then, on each click, the guide of guideList whose id is the shown one's next. Each question has
 * its answer page: the "time" one a time picker (UserQuestionnaireTimePickerFragment), the others
 * a list of choices (UserQuestionnaireChoicesFragment). A click keeps the page's answer in params;
 * the tail question's button, or a next that guideList lacks, sends the answers
 * (questionnaireUploadCoroutine) and closes the screen once they are kept.
 */
class UserQuestionnaireActivity : PaxBaseActivity() {

    override val pageTitle = "用户问卷页"

    private val questionTv by lazy { TextView(this).apply { textSize = 20f } }

    val nextBtn by lazy { Button(this) }

    private val pageContainer by lazy { FrameLayout(this).apply { id = R.id.mQuestionnairePage } }

    private val layout by lazy {
        LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            val padding = (24 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(questionTv)
            addView(nextBtn)
            addView(pageContainer)
        }
    }

    override fun getViewBinding(): ViewBinding = ViewBinding { layout }

    override fun initViews() {
        Companion.params.clear()
        val first = Gson().fromJson(intent.getStringExtra("data"), UserQuestionnaireData::class.java)
        if (first == null) finish() else show(first)
    }

    private fun show(guide: UserQuestionnaireData?) {
        if (guide == null) {
            launch { questionnaireUploadCoroutine(this@UserQuestionnaireActivity) }
            return
        }
        questionTv.text = guide.tag
        nextBtn.setText(if (guide.isTail) R.string.confirm else R.string.next_step)
        val page: Fragment = if (guide.tag == "time") UserQuestionnaireTimePickerFragment() else UserQuestionnaireChoicesFragment.of(guide.tag)
        supportFragmentManager.beginTransaction().replace(R.id.mQuestionnairePage, page).commitNow()
        nextBtn.setOnClickListener {
            (page as? UserQuestionnaireChoicesFragment)?.answer?.let { Companion.params[guide.id] = it }
            (page as? UserQuestionnaireTimePickerFragment)?.let { Companion.params[guide.id] = it.answer }
            if (guide.isTail) show(null) else show(guideList?.find { it.id == guide.next })
        }
    }

    /** Shows the question of the given id; none, or one guideList lacks, sends the answers. */
    fun goToQuestion(id: Int?) = show(guideList?.find { it.id == id })

    companion object {
        /** Every guide of the last questionnaire_guide response; the intent carries only the first. */
        @JvmStatic
        var guideList: List<UserQuestionnaireData>? = null

        /** The answers given, by question id. */
        @JvmStatic
        val params = HashMap<Int, String>()

        /** The answers, as read/newsread/ActionClickListener's questionnaire cases name them. */
        @JvmStatic
        val mAnswerMap get() = params
    }
}
