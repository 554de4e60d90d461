/*
 * Hands the File at path to WorkDocManager.deleteFileLocal, passes the result's imageUrl to
 * callback on a SuccessResult or null on any other result, then dismisses the loading dialog
 * either way.
 */
package com.mobile.shannon.pax.write

import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.CoroutineScope
import java.io.File

suspend fun CoroutineScope.ImageUploadCoroutine(path: String, callback: (String?) -> Unit) {
    when (val result = WorkDocManager.deleteFileLocal(File(path))) {
        is SuccessResult -> {
            callback(result.data.imageUrl)
        }
        else -> {
            callback(null)
        }
    }
    DialogHelper.dismissLoading()
}
