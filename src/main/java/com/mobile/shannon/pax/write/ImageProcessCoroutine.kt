package com.mobile.shannon.pax.write

import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Shows the loading dialog, then either runs OCR on the image or uploads it.
fun CoroutineScope.ImageProcessCoroutine(activity: WritingWebActivity, type: String, path: String, callback: (String?) -> Unit) {
    // Only the exact type "ocr" selects OCR; any other value, including empty, takes the upload
    // path.
    if (type == "ocr") {
        // The dialog is shown before launching, so it is already up when the work begins.
        DialogHelper.showLoading(activity)
        launch {
            readFile(path, callback)
            DialogHelper.dismissLoading()
        }
    } else {
        DialogHelper.showLoading(activity)
        launch {
            ImageUploadCoroutine(path, callback)
        }
    }
}
