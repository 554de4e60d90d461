/*
 * Routes a tap on the exercise screen by the integer action code fixed at construction. Code 0 and
 * any code above 3 open ExamSelectActivity with a "type" extra. Code 1 forwards the tap to the
 * fragment's add button. Codes 2 and 3 open the translation and writing exercise screens. The
 * default branch also writes a preference flag, after pointing the shared preference store at the
 * "pax_user" file.
 */
package com.mobile.shannon.pax.study.home

import android.content.Intent
import android.view.View
import com.mobile.shannon.pax.PaxApplication.Companion.sApplication
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.study.examination.ExamSelectActivity
import com.mobile.shannon.pax.study.translationexercise.TranslationExerciseActivity
import com.mobile.shannon.pax.study.writingexercise.WritingExerciseActivity
import prefs.PrefsHolder as PrefStore

class ExerciseClickListener(
    private val fragment: ExerciseFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val activity = fragment.requireActivity()
                val intent = Intent(activity, ExamSelectActivity::class.java)
                intent.putExtra("type", "Listening")
                activity.startActivity(intent)
            }
            1 -> {
                // The !! assumes the fragment's binding is set; a null binding throws here.
                fragment.binding!!.addButton.performClick()
            }
            2 -> {
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(activity, TranslationExerciseActivity::class.java))
            }
            3 -> {
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(activity, WritingExerciseActivity::class.java))
            }
            else -> {
                val activity = fragment.requireActivity()
                val intent = Intent(activity, ExamSelectActivity::class.java)
                intent.putExtra("type", "TranslateExam")
                activity.startActivity(intent)
                // Switch the preference store to the user file before writing
                if (PrefStore.currentFileName != "pax_user") {
                    // Mode 0 is private mode. The editor is rebuilt from the newly assigned
                    // preferences, so the editor, the preferences and currentFileName all point at
                    // the same file.
                    val sharedPreferences = sApplication.getSharedPreferences("pax_user", 0)
                    PrefStore.sharedPreferences = sharedPreferences
                    PrefStore.editor = PrefStore.sharedPreferences.edit()
                    PrefStore.currentFileName = "pax_user"
                }
                // Runs on each tap of this branch and stores false under "ShowTranslateExam" once
                // the translate exam has been opened from here.
                SharedPrefsUtils.putPref("ShowTranslateExam", false)
            }
        }
    }

}
