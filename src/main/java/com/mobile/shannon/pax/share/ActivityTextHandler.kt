/*
 * Function object called with a string result: in every mode it first hides the loading dialog,
 * then hands the string and the stored activity to the application's handleResult.
 */
package com.mobile.shannon.pax.share

import android.app.Activity
import com.mobile.shannon.pax.PaxApplication as PaxUtils
import com.mobile.shannon.pax.util.dialog.DialogHelper

class ActivityTextHandler(
    private val activity: Activity,
    private val mode: Int,
) : (String) -> Unit {
    override fun invoke(result: String) {
        when (mode) {
            0 -> {
                DialogHelper.dismissLoading()
                PaxUtils.getApp().handleResult(activity, result)
            }

            else -> {
                DialogHelper.dismissLoading()
                PaxUtils.getApp().handleResult(activity, result)
            }
        }
    }
}
