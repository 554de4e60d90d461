/*
 * Creates a thought mark through BookRepository.requestBookInfoRemote, sending the read's id,
 * type, text, optional sentence, position and index range, the title and the literal "thought".
 * The trailing lambda handles the result: it posts a ReadMarkListUpdateEvent and then passes the
 * new markId to onCreated. If requestBookInfoRemote never calls the lambda, onCreated never runs.
 */
package com.mobile.shannon.pax.dictionary

import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import org.greenrobot.eventbus.EventBus

class ThoughtMarkAddCoroutine(
    private val readId: String,
    private val readType: String,
    private val text: String,
    private val sentence: String?,
    private val position: Int?,
    private val startIndex: Int?,
    private val endIndex: Int?,
    private val readTitle: String,
    private val onCreated: (Int) -> Unit
) {
    suspend operator fun invoke() {
        // TXT files always send false; every other read type follows the PaxPrefs
        // setting.
        val isPublicThoughtEnabled = if (readType == PaxFileType.TXT.requestType) false else PaxPrefs.isPublicThoughtEnabled()
        BookRepository.requestBookInfoRemote(
                readId,
                readType,
                text,
                sentence,
                position,
                startIndex,
                endIndex,
                isPublicThoughtEnabled,
                readTitle,
                "thought"
        ) {
            // The marks lists learn of the new thought; onCreated gets its id.
            EventBus.getDefault().post(ReadMarkListUpdateEvent("create", "thought", it.markId))
            // This runs after the post, so EventBus subscribers hear of the new mark before
            // onCreated does.
            onCreated(it.markId)
        }
    }
}
