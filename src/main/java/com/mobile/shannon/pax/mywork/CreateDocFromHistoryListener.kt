/*
 * Makes a new work in the WORK folder from an edit history entry the user confirmed; the dialog
 * closes before the document is created in a coroutine.
 */
package com.mobile.shannon.pax.mywork

import android.app.Dialog
import android.content.Context
import com.blankj.utilcode.util.TimeUtils
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/** A local edit history confirmed (DialogItemClickListener kind 2): its text becomes a new work, named by its time. */
class CreateDocFromHistoryListener(
    private val context: Context,
    localId: String,
    private val adapter: MyWorkDialogHelper.LocalEditHistoryAdapter,
    private val position: Int,
    private val dialogRef: Ref.ObjectRef<*>
) : () -> Unit {
    override fun invoke() {
        // The entry is read by position first, so position must still index adapter.data when the
        // confirmation runs.
        val history = adapter.data[position]
        (dialogRef.element as? Dialog)?.dismiss()
        com.bumptech.glide.d_2.i(context).launch {
            // The entry's time is in seconds and is multiplied by 1000 for millis2String; null
            // content makes an empty document.
            WorkDocManager.createDoc(PaxFolderType.WORK.id, TimeUtils.millis2String(history.time * 1000, "yyyy-MM-dd HH:mm"), history.content ?: "", null, null)
        }
    }
}
