package com.mobile.shannon.pax.dictionary

import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.read.ReadMark
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref

/**
 * The user's marks on a passage (readmark/queryMarkList "my", startIndex..endIndex, in paragraph
 * pageNum when given; page pageNo of ten) go to markList; myMark gets the one the selection sheet
 * acts on, a thought or question before a highlight (null when none), and onLoaded's function runs.
 */
class MarkLoadCoroutine(
    private val myMark: Ref.ObjectRef<*>,
    private val pageNo: Ref.IntRef,
    private val readId: String,
    private val readType: String?,
    private val startIndex: Int,
    private val endIndex: Int,
    private val pageNum: Int?,
    private val markList: CopyOnWriteArrayList<*>,
    private val onLoaded: Ref.ObjectRef<*>
) {
    suspend operator fun invoke() {
        BookRepository.requestReadUpload(readId, readType, "my", startIndex, endIndex, pageNum, null, pageNo.element * 10, 10, null) { response ->
            val marks = response.marks.orEmpty()
            (markList as CopyOnWriteArrayList<ReadMark>).apply { clear(); addAll(marks) }
            (myMark as Ref.ObjectRef<ReadMark?>).element = marks.firstOrNull { it.type == "thought" || it.type == "question" }
                ?: marks.firstOrNull { it.type == "highlight" }
            (onLoaded.element as? () -> Unit)?.invoke()
        }
    }
}
