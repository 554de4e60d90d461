package com.mobile.shannon.pax.dictionary

import com.mobile.shannon.pax.chat.deepseek.DeepseekMessageHandler
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.file.PaxFileType
import kotlin.jvm.internal.Ref

class ThoughtMarkAddCoroutine(
    private val readId: String,
    private val readType: String,
    private val text: String,
    private val sentence: String,
    private val position: Int?,
    private val startIndex: Int,
    private val endIndex: Int,
    private val readTitle: String,
    private val dialog: Ref.ObjectRef<Any?>
) {
    suspend operator fun invoke() {
        // TXT files always send false; every other read type follows the PaxPrefs
        // setting.
        val isPublicThoughtEnabled = if (readType == PaxFileType.TXT.requestType) false else PaxPrefs.isPublicThoughtEnabled()
        // position may be null and is passed through unchanged; apart from the literal "thought",
        // every argument comes straight from the constructor.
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
                "thought",
                DeepseekMessageHandler(text, dialog, readId, readType, 6)
        )
    }
}
