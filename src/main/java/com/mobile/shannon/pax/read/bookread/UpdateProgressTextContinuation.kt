/*
 * Sends the current part index to the callback as text, capped at the last part index, e.g. index
 * 12 with 10 parts reports 9.
 */
package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.util.dialog.StringCallback

fun updateProgressText(activity: BookReadBaseActivity, progressUpdateCallback: StringCallback?) {
    progressUpdateCallback?.onInputSubmitted((if (activity.currentPartIndex >= BookReadUserInfoListener.currentBook.partNum) BookReadUserInfoListener.currentBook.partNum - 1 else activity.currentPartIndex).toString())
}
