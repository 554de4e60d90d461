/*
 * Handles the result of posting the questionnaire's answers: once a BasicResponse arrives, the
 * questionnaire screen is closed on the main thread.
 */
package com.mobile.shannon.pax.user.questionnaire

import com.mobile.shannon.pax.entity.BasicResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The questionnaire was posted (questionnaireUploadCoroutine): the questionnaire closes. Moved from
 * ShareResultHandler's id 9.
 */
class QuestionnaireUploadHandler(private val activity: UserQuestionnaireActivity) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // A result of any other type throws ClassCastException here, before the screen is
        // finished.
        p1 as BasicResponse
        @Suppress("UNCHECKED_CAST")
        GlobalScope.launch(
            Dispatchers.Main,
            block = { activity.finish() }
        )
        return Unit
    }
}
