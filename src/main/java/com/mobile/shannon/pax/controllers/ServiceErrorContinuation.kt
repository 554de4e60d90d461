/*
 * Shows an error result's message as a toast unless the message is blank or the code is 1001 or
 * 1004.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.base.service.ErrorResult
import com.mobile.shannon.base.service.ServiceResult
import com.mobile.shannon.base.utils.SharedPrefsUtils

fun showServiceError(result: ServiceResult<*>) {
    // Callers must pass an ErrorResult, because any other ServiceResult makes this cast throw.
    val message = (result as ErrorResult).exception.message
    if (!message.isNullOrBlank() && result.exception.code != 1001 && result.exception.code != 1004) {
        SharedPrefsUtils.showToast(message)
    }
}
