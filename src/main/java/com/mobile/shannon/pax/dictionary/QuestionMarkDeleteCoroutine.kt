/*
 * Deletes the ReadMark held in myQuestion through BookRepository.requestVipStatus, the same
 * request DeleteThoughtMarkCoroutine makes. The MarkRemoveAction gets the views, the adapter
 * holder, the dialog holder and the value 3.
 */
package com.mobile.shannon.pax.dictionary

import android.widget.ImageView
import android.widget.TextView
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.read.ReadMark
import kotlin.jvm.internal.Ref

class QuestionMarkDeleteCoroutine(
    private val myQuestion: Ref.ObjectRef<Any?>,
    private val deleteThoughtIv: ImageView,
    private val markContentTv: TextView,
    private val multiListAdapter: Ref.ObjectRef<Any?>,
    private val dialog: Ref.ObjectRef<Any?>,
    private val activity: PaxBaseActivity
) {
    suspend operator fun invoke() {
        // A null or non-ReadMark element in myQuestion fails this cast before any request is sent.
        val markId = (myQuestion.element as ReadMark).markId
        BookRepository.requestVipStatus(
                markId,
                MarkRemoveAction(deleteThoughtIv, markContentTv, myQuestion, multiListAdapter, dialog, activity, 3)
        )
    }
}
