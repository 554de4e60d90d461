/*
 * Handles a failed request. It toasts the server message and, for code 1001, opens the membership
 * upgrade dialog on the current activity. Last, it reports a message to onFail if onFail is given.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.base.entity.DataErrorResponse
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper

internal suspend fun handleErrorResponseCoroutine(
        errorResponse: DataErrorResponse?,
        onFail: ((String?) -> Unit)?
    ) {
        errorResponse?.let {
            SharedPrefsUtils.showToast(it.extension?.msg.orEmpty())
            if (it.code == 1001) {
                val context = PaxBaseActivity.currentActivity
                val msg = it.extension?.msg
                // Is "vip" when vipWeight is not above zero and "vvip" for a super VIP, otherwise
                // empty. It is also "vip" when there is no current user or no VIP info.
                val focus = UserSession.currentUser?.vipInfo?.let { vipInfo ->
                    when {
                        !vipInfo.vipWeight().let { it0 -> it0!! > 0 } -> "vip"
                        UserSession.isSuperVip() -> "vvip"
                        else -> ""
                    }
                } ?: "vip"
                DialogHelper.showMembershipUpgradeDialog(context, msg, source = "Deepseek 写论文", vipCloudStorageRemainingSize = focus)
            }
        }
        // This runs even when errorResponse is null; a null or blank message is replaced by the
        // fixed retry text.
        onFail?.invoke(
            if (!errorResponse?.extension?.msg.isNullOrBlank())
                errorResponse?.extension?.msg
            else
                "Sorry, some exceptions occurred, please retry."
        )
    }
