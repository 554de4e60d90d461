package com.mobile.shannon.pax.controllers

import com.mobile.shannon.base.service.ErrorResponseException
import com.mobile.shannon.base.service.ErrorResult
import com.mobile.shannon.base.service.ServiceResult
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper

internal fun showErrorDialogCoroutine(result: ServiceResult<*>) {
  with(DialogHelper) {
    // Throws ClassCastException unless result is an ErrorResult. The extra text is the server's
    // detail, or the message when the detail is blank; the error's source picks the dialog's look.
    with(result as ErrorResult) {
      showMembershipUpgradeDialog(PaxBaseActivity.currentActivity,
        exception.message.toString(),
        source = exception.source ?: "",
        extraMessage = (if (!(exception.cause as? ErrorResponseException)?.response?.detail.isNullOrBlank()) (exception.cause as? ErrorResponseException)?.response?.detail
          else exception.message).toString())
    }
  }
}
