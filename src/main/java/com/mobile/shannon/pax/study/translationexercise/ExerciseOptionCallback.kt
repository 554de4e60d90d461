package com.mobile.shannon.pax.study.translationexercise

import com.mobile.shannon.pax.controllers.PaxPrefs

/**
 * An option picked on the translation exercise: kind 1 a tag filter (a random exercise of it is
 * loaded), kind 2 the exercise language (kept as the user's setting; the passage shows in it).
 */
class ExerciseOptionCallback(private val activity: TranslationExerciseActivity, private val kind: Int) : (String) -> Unit {
    override fun invoke(option: String) {
        if (kind == 1) {
            activity.filter = option
            activity.initData()
        } else {
            activity.language = option
            PaxPrefs.setTranslationExerciseLanguage(option)
            activity.binding.mSourceTextTv.text = activity.exercise?.text(option)
        }
        activity.showOptions()
    }
}
