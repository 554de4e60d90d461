package com.mobile.shannon.pax.user.questionnaire

import com.mobile.shannon.pax.entity.BasicResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The questionnaire was posted (questionnaireUploadCoroutine); moved from ShareResultHandler's id 9.
 */
class QuestionnaireUploadHandler : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        p1 as BasicResponse
        @Suppress("UNCHECKED_CAST")
        GlobalScope.launch(
            Dispatchers.Main,
            block = QuestionnaireBlock(2, null) as suspend CoroutineScope.() -> Unit
        )
        return Unit
    }
}
