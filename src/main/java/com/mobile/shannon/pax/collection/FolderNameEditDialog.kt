package com.mobile.shannon.pax.collection

import android.content.Context
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.util.dialog.DialogHelper

/** Asks for a folder name; a name that is not blank goes to onNamed. */
fun Context.showFolderNameEditDialog(onNamed: (String) -> Unit) {
    DialogHelper.showInputDialog(this, getString(R.string.create_new_folder), "", null) { name ->
        if (name.isNotBlank()) onNamed(name.trim())
    }
}
