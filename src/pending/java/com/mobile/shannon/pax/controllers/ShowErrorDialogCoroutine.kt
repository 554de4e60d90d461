package com.mobile.shannon.pax.controllers

import com.mobile.shannon.base.service.ErrorResult
import com.mobile.shannon.base.service.ServiceResult
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper

internal fun showErrorDialogCoroutine(result: ServiceResult) {
  with(DialogHelper) {
    // Throws ClassCastException unless result is an ErrorResult. desc falls back to displayMessage
    // when detailMessage is blank.
    with(result as ErrorResult) {
      showMembershipUpgradeDialog(PaxBaseActivity.currentActivity,
        exception.message.toString(),
        desc = (if (!exception.detailMessage().isNullOrBlank()) exception.detailMessage()
          else exception.displayMessage()).toString())
    }
  }
}
