package com.mobile.shannon.pax.study.translationexercise

import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.databinding.ActivityTranslationExerciseBinding
import com.mobile.shannon.pax.entity.study.TranslationExercise
import com.mobile.shannon.pax.entity.study.TranslationExerciseRecord
import kotlinx.coroutines.launch

/**
 * 翻译练习: a random exercise of the tag filter ("ALL": any) from the server, its title and its
 * passage in the exercise language (the user's setting), above the field for the translation.
 * Opened with a saved answer (extra "translation_exercise_record"), the first load shows that
 * exercise, language and answer instead; each later initData loads a random exercise.
 */
class TranslationExerciseActivity : PaxBaseActivity() {

    override val pageTitle = "翻译练习页"

    val binding by lazy { ActivityTranslationExerciseBinding.inflate(layoutInflater) }

    // filter, language and exercise are fields: TranslationExerciseClickListener (pending) reads them so.
    @JvmField
    var filter = "ALL"

    @JvmField
    var language = PaxPrefs.getTranslationExerciseLanguage()

    /** The exercise shown; null until one is loaded. */
    @JvmField
    var exercise: TranslationExercise? = null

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

    /** Shows the exercise in the exercise language, with an empty translation field. */
    private fun show(exercise: TranslationExercise?) {
        this.exercise = exercise
        binding.mTitleTv.text = exercise?.title
        binding.mSourceTextTv.text = exercise?.text(language)
        binding.mTranslationEt.setText("")
    }
}
