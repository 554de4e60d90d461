package com.mobile.shannon.pax.study.translationexercise

import android.view.View
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.databinding.ActivityTranslationExerciseBinding
import com.mobile.shannon.pax.entity.comment.CommentListResponse
import com.mobile.shannon.pax.entity.study.TranslationExercise
import com.mobile.shannon.pax.entity.study.TranslationExerciseRecord
import com.mobile.shannon.pax.read.comment.BookCommentListAdapter
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch

/**
 * 翻译练习: a random exercise of the tag filter ("ALL": any) from the server, its title and its
 * passage in the exercise language (the user's setting), above the field for the translation.
 * Opened with a saved answer (extra "translation_exercise_record"), the first load shows that
 * exercise, language and answer instead; each later initData loads a random exercise. Its clicks
 * are TranslationExerciseClickListener's kinds: back, copy, tag and language pickers, submit, the
 * suggested answer, others' answers, history, next exercise, clear.
 */
class TranslationExerciseActivity : PaxBaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override val pageTitle = "翻译练习页"

    val binding by lazy { ActivityTranslationExerciseBinding.inflate(layoutInflater) }

    // filter, language and exercise are fields: TranslationExerciseClickListener reads them so.
    @JvmField
    var filter = "ALL"

    @JvmField
    var language = PaxPrefs.getTranslationExerciseLanguage()

    /** The exercise shown; null until one is loaded. */
    @JvmField
    var exercise: TranslationExercise? = null

    /** Other users' answers to the exercise (no source loads them: they stay null). */
    @JvmField
    var commentListResponse: CommentListResponse? = null

    val commentAdapter = lazy { BookCommentListAdapter(CopyOnWriteArrayList(commentListResponse?.commentList.orEmpty())) }

    override fun getViewBinding(): ViewBinding = binding

    override fun initData() {
        val record = intent.getSerializableExtra("translation_exercise_record") as TranslationExerciseRecord?
        if (record != null) {
            intent.removeExtra("translation_exercise_record")
            language = record.language ?: language
            show(record.exercise)
            binding.mTranslationEt.setText(record.answer)
            return
        }
        launch { StudyDataRepository.fetchRandomTranslationExercise(filter) { show(it) } }
    }

    override fun initView() {
        listOf(binding.mBackBtn, binding.mTitleTv, binding.mTagBtn, binding.mLanguageBtn, binding.mSubmitBtn,
            binding.mCheckAnswerTv, binding.mGuoyouAnswerBtn, binding.mHistoryBtn, binding.mNextBtn).forEachIndexed { kind, view ->
            view.setOnClickListener(TranslationExerciseClickListener(this, kind))
        }
        binding.mClearBtn.setOnClickListener(TranslationExerciseClickListener(this, 10))
        binding.mSourceTextTv.setOnClickListener(TranslationExerciseClickListener(this, 11))
        binding.mCopyTranslationBtn.setOnClickListener(TranslationExerciseClickListener(this, 12))
        showOptions()
    }

    fun isSuggestedAnswerVisible() = binding.mSuggestedAnswerLayout.visibility == View.VISIBLE

    /** The tag filter's and the exercise language's labels. */
    fun showOptions() {
        binding.mTagBtn.text = TranslationExerciseOptions.tagLabel(this, filter)
        binding.mLanguageBtn.text = TranslationExerciseOptions.languageLabel(this, language)
    }

    /** Shows the exercise in the exercise language, with an empty translation field. */
    fun show(exercise: TranslationExercise?) {
        this.exercise = exercise
        binding.mTitleTv.text = exercise?.title
        binding.mSourceTextTv.text = exercise?.text(language)
        binding.mTranslationEt.setText("")
        binding.mSubmitBtn.isEnabled = true
        binding.mSuggestedAnswerLayout.visibility = View.GONE
    }
}
