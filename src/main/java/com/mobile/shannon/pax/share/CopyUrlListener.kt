package com.mobile.shannon.pax.share

import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.util.dialog.DialogHelper

/** The end of a save into Downloads (mode 2, the share sheet's): the loading closes and a toast names the saved file. */
class CopyUrlListener(private val mode: Int) : (String) -> Unit {
    override fun invoke(path: String) {
        DialogHelper.dismissLoading()
        SharedPrefsUtils.showToast(PaxApplication.getPaxApplication().getString(R.string.file_saved_to, path))
    }
}
