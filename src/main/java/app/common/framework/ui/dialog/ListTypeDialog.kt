package app.common.framework.ui.dialog

import android.app.AlertDialog
import android.content.Context

/** A one-choice list of labels, the current one checked; a tapped label is handed back. */
object ListTypeDialog {
    fun show(context: Context, items: List<String>, selected: String?, onSelected: (String) -> Unit) {
        AlertDialog.Builder(context)
            .setSingleChoiceItems(items.toTypedArray(), items.indexOf(selected)) { dialog, which ->
                dialog.dismiss()
                onSelected(items[which])
            }
            .show()
    }
}
