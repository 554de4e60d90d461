/*
 * Sends new text for the ReadMark in myThought through BookRepository.requestSpeech, with a
 * ThoughtUpdateAction that gets the same holder, the text, the dialog holder and the value 1,
 * where QuestionMarkUpdateCoroutine passes 2.
 */
package com.mobile.shannon.pax.dictionary

import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.read.ReadMark
import kotlin.jvm.internal.Ref

class ThoughtMarkUpdateCoroutine(
    private val myThought: Ref.ObjectRef<Any?>,
    private val text: String,
    private val dialog: Ref.ObjectRef<Any?>
) {
    suspend operator fun invoke() {
        val markId = (myThought.element as ReadMark).markId
        BookRepository.requestSpeech(
                markId,
                text,
                ThoughtUpdateAction(myThought, text, dialog, 1)
        )
    }
}
