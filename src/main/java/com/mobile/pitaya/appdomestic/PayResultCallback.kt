package com.mobile.pitaya.appdomestic

// "9000" means the payment succeeded, "6001" that the user cancelled it
fun handlePayResult(
    result: Map<String, String>,
    onSuccess: (() -> Unit)?,
    onCancel: (() -> Unit)?,
    onFail: (() -> Unit)?
) {
    // A missing resultStatus key goes to onFail, like any other unknown code.
    when (result["resultStatus"]) {
        "9000" -> onSuccess?.invoke()
        "6001" -> onCancel?.invoke()
        else -> onFail?.invoke()
    }
}
