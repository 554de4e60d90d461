/*
 * Acts as a one-argument callback for the text-input screen, and its type decides what it does.
 * Type 0 toggles a view for edited text. Every other type takes a document-creation reply, closes
 * the loading dialog and opens the new document for writing.
 */
package com.mobile.shannon.pax.home.writer

import android.text.Editable
import com.mobile.shannon.pax.entity.doc.CreateDocResponse
import com.mobile.shannon.pax.entity.doc.CreatePaxDocResponse
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator
import com.mobile.shannon.pax.util.dialog.DialogHelper
import ui.extensions.setVisibleIf

/**
 * The argument must match the type: an Editable for 0, a CreatePaxDocResponse for 1 and 2, and a
 * CreateDocResponse for any other value; an argument of another class makes the cast throw.
 */
class DocCreatedCallback(val activity: TextInputActivity, val type: Int) : (Any?) -> Unit {
    override fun invoke(any: Any?) {
        when (type) {
            0 -> {
                val editable = any as Editable

                activity.binding.mIv.setVisibleIf(editable.toString().isBlank())
            }
            1  -> {
                val response = any as CreatePaxDocResponse

                DialogHelper.dismissLoading()

                // A null paxId still closes the dialog but leaves the input screen open.
                response.paxId?.let {
                    ReadMarkNavigator.startWritingPage(activity, it, PaxFolderType.WORK.id, activity.docTitle)
                    activity.finish()
                }
            }
            2 -> {
                val response = any as CreatePaxDocResponse

                DialogHelper.dismissLoading()

                response.paxId?.let {
                    ReadMarkNavigator.startWritingPage(activity, it, PaxFolderType.WORK.id, activity.docTitle)
                    activity.finish()
                }
            }
            else -> {
                val response = any as CreateDocResponse

                DialogHelper.dismissLoading()

                ReadMarkNavigator.startWritingPage(activity, response.pax_id, PaxFolderType.WORK.id, activity.docTitle)
                activity.finish()
            }
        }
    }
}
