package com.mobile.shannon.pax.share

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.tasks.WebNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The poster's QR of the app's share page (the poster generator's mWebService; not in the sources,
 * written from its call).
 */
class ShareInfoView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    suspend fun loadShareInfo(activity: Activity) {
        val qr = withContext(Dispatchers.Default) { WebNavigator.generateQrCode(300, "https://www.share-home.example/") }
        if (!activity.isFinishing) setImageBitmap(qr)
    }
}
