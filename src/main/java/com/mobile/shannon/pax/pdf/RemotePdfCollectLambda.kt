/*
 * Adds the activity's remote PDF to the user's collection. Only a SuccessResult shows the success
 * toast and swaps in the filled collect icon, and fileUrl must be non-null when this runs.
 */
package com.mobile.shannon.pax.pdf

import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WorkDocManager

internal suspend fun RemotePDFActivity.collectRemotePdf() {
    if (WorkDocManager.addFileToCollection(fileName, fileUrl!!) is SuccessResult) {
        SharedPrefsUtils.showToast(getString(R.string.collect_success))
        binding.collectIcon.setImageResource(R.drawable.ic_collect_fill)
    }
}
