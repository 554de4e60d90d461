package nav

import android.content.Context
import com.mobile.shannon.pax.user.questionnaire.UserQuestionnaireActivity

/** Moves the questionnaire on to the question of the given id (none: its answers are sent). */
object QuestionnaireNavigator {
    fun goToQuestion(context: Context, id: Int?) {
        (context as? UserQuestionnaireActivity)?.goToQuestion(id)
    }
}
