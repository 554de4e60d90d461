package com.mobile.shannon.pax.dictionary

import android.app.Dialog
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.read.ReadMark
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * The user's thought (kind 1) or question (kind 2) in myMark now reads text: the holder gets it, the
 * marks lists learn of it and the sheet in dialog closes.
 */
class ThoughtUpdateAction(
    private val myMark: Ref.ObjectRef<Any?>,
    private val text: String,
    private val dialog: Ref.ObjectRef<Any?>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val mark = (myMark.element as ReadMark).copy(markContent = text)
        myMark.element = mark
        EventBus.getDefault().post(ReadMarkListUpdateEvent("modify", if (kind == 1) "thought" else "question", mark.markId))
        (dialog.element as? Dialog)?.dismiss()
    }
}
