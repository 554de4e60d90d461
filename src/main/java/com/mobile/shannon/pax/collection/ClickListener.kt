package com.mobile.shannon.pax.collection

import android.app.Dialog
import com.mobile.shannon.pax.entity.BasicResponse
import kotlin.jvm.internal.Ref

/**
 * Kind 12 (the one there is): a comment deleted from its sheet; the sheet mDialog holds, once
 * shown, closes.
 */
class ClickListener(private val mDialog: Ref.ObjectRef<*>, @Suppress("UNUSED_PARAMETER") kind: Int) : (BasicResponse) -> Unit {
    override fun invoke(response: BasicResponse) {
        (mDialog.element as? Dialog)?.dismiss()
    }
}
