/*
 * Sends new text for the ReadMark in myQuestion through BookRepository.requestSpeech, with a
 * ThoughtUpdateAction that gets the same holder, the text, the dialog holder and the value 2,
 * where ThoughtMarkUpdateCoroutine passes 1.
 */
package com.mobile.shannon.pax.dictionary

import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.read.ReadMark
import kotlin.jvm.internal.Ref

class QuestionMarkUpdateCoroutine(
    private val myQuestion: Ref.ObjectRef<Any?>,
    private val text: String,
    private val dialog: Ref.ObjectRef<Any?>
) {
    suspend operator fun invoke() {
        val markId = (myQuestion.element as ReadMark).markId
        BookRepository.requestSpeech(
                markId,
                text,
                ThoughtUpdateAction(myQuestion, text, dialog, 2)
        )
    }
}
