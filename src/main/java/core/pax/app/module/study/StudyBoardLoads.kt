/*
 * Fills the study board's cards from the session and the study repositories: sign-in days and
 * state, words recited with rank, the user's exams and listening resources, and today's minutes
 * against the goal. The sign-in card's parts share one StudyCardHolder. StudyCardCoroutine draws
 * the first state, and StudyCardBinder redraws through the same showSignIn after a tap.
 * ProgressAnimCoroutine steps a bar up toward a percent.
 */
package core.pax.app.module.study

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.controllers.queryStudyRecordsCoroutine
import com.mobile.shannon.pax.entity.user.SignInResponse
import com.mobile.shannon.pax.media.audioplay.ListeningResourcePlayActivity
import com.mobile.shannon.pax.study.StudyAdapter
import com.mobile.shannon.pax.study.examination.ExamNavigator
import com.mobile.shannon.pax.study.showRows
import com.mobile.shannon.pax.util.LanguageUtils
import com.mobile.shannon.pax.widget.HalfCircleProgressBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** The sign-in card's state: the button while today is not signed, a tick once it is. */
class StudyCardHolder(
    private val cardWord: ImageView, private val chooseBtn: ImageView, private val studyBtn: TextView,
    private val container: ViewGroup, private val adapter: StudyAdapter
) : (SignInResponse) -> Unit {
    /**
     * checked decides all three views. Signed shows signed_in, disables the button so it cannot
     * sign again, and shows chooseBtn; unsigned hides chooseBtn.
     */
    override fun invoke(state: SignInResponse) {
        studyBtn.setText(if (state.checked) R.string.signed_in else R.string.sign_in)
        studyBtn.isEnabled = !state.checked
        chooseBtn.visibility = if (state.checked) View.VISIBLE else View.GONE
    }
}

/** The sign-in button (bound to it here): signs today in, then shows the days and the signed state. */
class StudyCardBinder(
    private val cardWord: ImageView, private val chooseBtn: ImageView, private val studyBtn: TextView,
    private val container: ViewGroup, private val adapter: StudyAdapter,
    private val title: TextView, private val tip: TextView, private val holder: StudyCardHolder
) : View.OnClickListener {
    init {
        studyBtn.setOnClickListener(this)
    }

    /**
     * Runs only when the view's context is a PaxBaseActivity, in that activity's scope. After
     * startStudyPlan answers, the card is redrawn as signed with the returned total, whatever
     * checked the response carried.
     */
    override fun onClick(v: View) {
        (v.context as? PaxBaseActivity)?.launch {
            UserSession.startStudyPlan { showSignIn(title, tip, holder, SignInResponse((it as SignInResponse).total, true)) }
        }
    }
}

/**
 * Title and tip come from state here, and the button and tick come from holder, so loading and
 * signing in update the card the same way. For example, total 5 with checked true gives the
 * sign_in_days text with 5 and signed_in_today.
 */
private fun showSignIn(title: TextView, tip: TextView, holder: StudyCardHolder, state: SignInResponse) {
    title.text = title.context.getString(R.string.sign_in_days, state.total)
    tip.setText(if (state.checked) R.string.signed_in_today else R.string.not_signed_in_today)
    holder(state)
}

/** Loads the sign-in days and today's state into the card. */
class StudyCardCoroutine(
    private val title: TextView, private val tip: TextView, private val holder: StudyCardHolder,
    private val binder: StudyCardBinder, completion: Continuation<Unit>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        UserSession.refreshStudyState { showSignIn(title, tip, holder, it as SignInResponse) }
    }
}

/** The words recited (the user's place in the recite ranking): how many, and the place. */
class StudyDataCoroutine(private val rankView: TextView, private val recitedView: TextView, completion: Continuation<Unit>?) : suspend CoroutineScope.() -> Unit {
    /**
     * Both figures fall back when myRank is missing: 0 words recited and "--" as the rank. A rank
     * of 12 shows as "#12".
     */
    override suspend fun invoke(scope: CoroutineScope) {
        StudyDataRepository.fetchWordReciteRank {
            recitedView.text = (it.myRank?.reciteNum ?: 0).toString()
            rankView.text = it.myRank?.rank?.let { rank -> "#$rank" } ?: "--"
        }
    }
}

/** My exams: the exams of the user's study board, each opening its list; none: the hint stays. */
class StudyRefreshCoroutine(
    private val helper: BaseViewHolder, private val adapter: StudyAdapter, private val content: ViewGroup, completion: Continuation<Unit>?
) : suspend CoroutineScope.() -> Unit {
    /**
     * The exercise collection is fetched first so board items, which carry only tags, can be
     * matched against it. With no collection nothing is drawn; board items whose tag has no exam
     * are skipped, and the rest keep the board's order.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        StudyDataRepository.fetchExerciseCollection(null)
        StudyDataRepository.loadStudyBoardItems { board ->
            val collection = StudyDataRepository.exerciseCollection ?: return@loadStudyBoardItems
            (content as LinearLayout).showRows(board.mapNotNull { collection.getExamEntityByTag(it.tag) }.map { exam ->
                (exam.title ?: exam.name ?: "") to { ExamNavigator.startExamList(content.context, exam.tag, exam.title, "English") }
            })
        }
    }
}

/** Other resources: the listening resources of the user's study board, each opening its player. */
class StudyStatsCoroutine(
    private val helper: BaseViewHolder, private val adapter: StudyAdapter, private val content: ViewGroup, completion: Continuation<Unit>?
) : suspend CoroutineScope.() -> Unit {
    /**
     * Only board items with module 3 are matched by tag against the collection's listen resources.
     * The player gets the tag and the title, or the name when the title is null.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        StudyDataRepository.fetchExerciseCollection(null)
        StudyDataRepository.loadStudyBoardItems { board ->
            val listen = StudyDataRepository.exerciseCollection?.listen ?: return@loadStudyBoardItems
            (content as LinearLayout).showRows(board.filter { it.module == 3 }.mapNotNull { item -> listen.find { it.tag == item.tag } }.map { res ->
                (res.title ?: res.name ?: "") to {
                    content.context.startActivity(Intent(content.context, ListeningResourcePlayActivity::class.java)
                        .putExtra("tag", res.tag).putExtra("title", res.title ?: res.name))
                }
            })
        }
    }
}

/** Today's goal: the minutes studied today against the study-minutes target, the bar filling to their share. */
class StudyProgressCoroutine(
    private val doneImage: ImageView, private val valueText: TextView, private val adapter: StudyAdapter,
    private val bar: HalfCircleProgressBar, private val valueView: View, private val goalText: TextView, completion: Continuation<Unit>?
) : suspend CoroutineScope.() -> Unit {
    /**
     * goal is the study_minutes target, or 0 when that target is absent. dayStart is the local
     * date's midnight in UTC epoch seconds, passed as both ends of a one-day query. A failed query
     * returns without touching the views.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        StudyDataRepository.fetchLearningTargets(null)
        val goal = StudyDataRepository.learningTargets.find { it.key == "study_minutes" }?.target ?: 0
        val dayStart = java.time.LocalDate.now().toEpochDay() * 86400
        val minutes = UserSession.handleApiCall(false, queryStudyRecordsCoroutine(dayStart, dayStart, "day", null))
            .let { (it as? com.mobile.shannon.base.service.SuccessResult)?.data?.total_minutes } ?: return
        valueText.text = minutes.toString()
        goalText.text = if (LanguageUtils.isChinese()) "目标${goal}分钟" else "The goal is $goal minutes"
        valueView.visibility = View.VISIBLE
        // The tick shows only once a positive goal is reached. For example, goal 30 with 45
        // minutes gives 45*100/30=150, capped to 100; goal 0 gives 0 and no tick.
        doneImage.visibility = if (goal in 1..minutes) View.VISIBLE else View.GONE
        StudyAdapter.updateProgress(adapter, bar, if (goal > 0) minOf(100, minutes * 100 / goal) else 0)
    }
}

/** Fills the bar step by step up to progress. */
class ProgressAnimCoroutine(
    private val bar: HalfCircleProgressBar, private val adapter: StudyAdapter, private val progress: Int, completion: Continuation<Unit>?
) : suspend CoroutineScope.() -> Unit {
    /**
     * Each step adds 1 and waits 10 ms, so going from 0 to 60 takes about 600 ms. A bar already at
     * or above progress is left as it is.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        while (bar.progress < progress) {
            bar.progress = bar.progress + 1
            delay(10)
        }
    }
}
