package com.mobile.shannon.pax.study.writingexercise

import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.entity.study.WritingExercise
import kotlinx.coroutines.launch

/**
 * 写作练习 (job 178; no source: written from its starter, ExerciseClickListener case 3, and the
 * requests PaxApi names for it): a random writing subject from the server, its title and task above
 * the field for the essay; submit saves the essay and the seconds spent (POST write_exercise/subject).
 */
class WritingExerciseActivity : PaxBaseActivity() {

    override val pageTitle = "写作练习页"

    private val root by lazy { layoutInflater.inflate(R.layout.activity_writing_exercise, null) }

    /** The subject shown; null until one is loaded. */
    private var exercise: WritingExercise? = null

    private val startTime = System.currentTimeMillis()

    override fun getViewBinding() = ViewBinding { root }

    override fun initData() {
        launch {
            StudyDataRepository.fetchWritingExercise(null) {
                exercise = it
                findViewById<TextView>(R.id.mTitleTv).text = it.title
                findViewById<TextView>(R.id.mContentTv).text = it.content
            }
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.mSubmitBtn).setOnClickListener {
            val id = exercise?.id ?: return@setOnClickListener
            val answer = findViewById<EditText>(R.id.mAnswerEt).text.toString()
            if (answer.isBlank()) return@setOnClickListener
            launch {
                StudyDataRepository.submitWritingExercise(id, answer, ((System.currentTimeMillis() - startTime) / 1000).toInt()) {
                    SharedPrefsUtils.showToast(getString(R.string.submit_success))
                }
            }
        }
    }
}
