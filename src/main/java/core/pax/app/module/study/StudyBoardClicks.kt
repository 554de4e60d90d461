package core.pax.app.module.study

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.study.StudyAdapter
import com.mobile.shannon.pax.study.examination.ExamEntryActivity
import com.mobile.shannon.pax.study.statistics.StudyStatisticsActivity
import com.mobile.shannon.pax.study.translationexercise.TranslationExerciseActivity
import com.mobile.shannon.pax.study.word.wordrecite.WordBookSelectActivity
import com.mobile.shannon.pax.study.word.wordrecite.WordTablesActivity
import com.mobile.shannon.pax.study.word.wordrecite.ranking.WordReciteRankingActivity

/** A tap on a board's card itself: it opens nothing (its buttons do). */
val StudyNoopClickListener = View.OnClickListener { }
val StudyVoidClickListener = StudyNoopClickListener
val StudyComingSoonNoopClickListener = StudyNoopClickListener
val StudyCloseNoopClickListener = StudyNoopClickListener
val StudyStatusClickListener = StudyNoopClickListener
val StudyWordsClickListener = StudyNoopClickListener

private fun Context.open(screen: Class<out Activity>, extra: Pair<String, String>? = null) =
    startActivity(Intent(this, screen).apply { if (extra != null) putExtra(extra.first, extra.second) })

/** The word books' "more": the word tables. */
class StudyTablesClickListener(private val adapter: StudyAdapter) : View.OnClickListener {
    override fun onClick(v: View) = v.context.open(WordTablesActivity::class.java)
}

/** No word book studied yet: choose one. */
class StudyEmptyBookClickListener(private val adapter: StudyAdapter) : View.OnClickListener {
    override fun onClick(v: View) = v.context.open(WordBookSelectActivity::class.java)
}

/** My exams' "more": the exams to add. */
class StudyPlanClickListener(private val adapter: StudyAdapter) : View.OnClickListener {
    override fun onClick(v: View) = v.context.open(ExamEntryActivity::class.java)
}

/** Other resources' "more": the resources to add. */
class StudyNoDataClickListener(private val adapter: StudyAdapter) : View.OnClickListener {
    override fun onClick(v: View) = v.context.open(ExamEntryActivity::class.java, "type" to "other_exam_resource")
}

/** The words recited: recite on, in the word tables. */
class StudyListenClickListener(private val adapter: StudyAdapter) : View.OnClickListener {
    override fun onClick(v: View) = v.context.open(WordTablesActivity::class.java)
}

/** The words recited: the ranking the figures come from. */
class StudyTestClickListener(private val helper: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View) = v.context.open(WordReciteRankingActivity::class.java)
}

/** The translation exercise's button: the exercise. */
class StudyCloseClickListener(private val adapter: StudyAdapter) : View.OnClickListener {
    override fun onClick(v: View) = v.context.open(TranslationExerciseActivity::class.java)
}

/** Today's goal: the last study place recorded, its word tables. */
class StudyRecordClickListener(private val adapter: StudyAdapter) : View.OnClickListener {
    override fun onClick(v: View) = v.context.open(WordTablesActivity::class.java)
}

/** Today's minutes: the study statistics. */
class StudyProgressClickListener(private val adapter: StudyAdapter, private val helper: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View) = v.context.open(StudyStatisticsActivity::class.java)
}
