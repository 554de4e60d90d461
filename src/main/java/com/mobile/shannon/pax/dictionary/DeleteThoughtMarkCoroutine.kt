/*
 * Deletes the ReadMark held in myThought by passing its markId and a MarkRemoveAction to
 * BookRepository.requestVipStatus. The views, the adapter holder and the dialog holder go straight
 * through to that action.
 */
package com.mobile.shannon.pax.dictionary

import android.widget.ImageView
import android.widget.TextView
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.read.ReadMark
import kotlin.jvm.internal.Ref

class DeleteThoughtMarkCoroutine(
    private val myThought: Ref.ObjectRef<Any?>,
    private val deleteThoughtIv: ImageView,
    private val markContentTv: TextView,
    private val multiListAdapter: Ref.ObjectRef<Any?>,
    private val dialog: Ref.ObjectRef<Any?>,
    private val activity: PaxBaseActivity
) {
    suspend operator fun invoke() {
        val markId = (myThought.element as ReadMark).markId
        BookRepository.requestVipStatus(
                markId,
                MarkRemoveAction(deleteThoughtIv, markContentTv, myThought, multiListAdapter, dialog, activity, 2)
        )
    }
}
