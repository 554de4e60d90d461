/*
 * Generates a 300-size QR code for a share card and hands it to ShareCardBitmapRunnable on the UI
 * thread, choosing the encoded URL and the runnable's third argument from the activity's mode.
 * Mode 0 encodes the app home URL with 1. Mode 1 encodes an article link with 2 when an article id
 * exists, and the home URL with 0 when it is blank. Any other mode does nothing.
 */
package com.mobile.shannon.pax.share

import app.tasks.WebNavigator

fun GenerateShareQrLambda(activity: CommonShareCardActivity) {
    when (activity.modeLazy.value) {
        0 -> {
            val appUrl = "https://www.shareapp.example/"
            WebNavigator.generateQrCode(300, appUrl).also {
                activity.runOnUiThread(
                    ShareCardBitmapRunnable(
                        activity,
                        it,
                        1
                    )
                )
            }
        }

        1 -> {
            if (!activity.getArticleId().isBlank()) {
                val shareId = activity.getArticleId()
                val shareType = activity.getArticleType()
                val partId = activity.partIdLazy.value
                if (!shareId.isNullOrBlank()) {
                    // For example, id abc, part 3 and type 1 give ...?id=abc&part_id=3&type=1; the
                    // values are inserted as they are, with no URL encoding.
                    val appUrl =
                        "https://h5.shareapp.example?id=${shareId}&part_id=${partId}&type=${shareType}"
                    // The third runnable argument is 2 here and in the home-URL fallback below,
                    // unlike the 0 used when the article id is blank.
                    WebNavigator.generateQrCode(300, appUrl).also {
                        activity.runOnUiThread(
                            ShareCardBitmapRunnable(
                                activity,
                                it,
                                2
                            )
                        )
                    }
                } else {
                    val appUrl = "https://www.shareapp.example/"
                    WebNavigator.generateQrCode(300, appUrl).also {
                        activity.runOnUiThread(
                            ShareCardBitmapRunnable(
                                activity,
                                it,
                                2
                            )
                        )
                    }
                }
            } else {
                val appUrl = "https://www.shareapp.example/"
                WebNavigator.generateQrCode(300, appUrl).also {
                    activity.runOnUiThread(
                        ShareCardBitmapRunnable(
                            activity,
                            it,
                            0
                        )
                    )
                }
            }
        }
    }
}
