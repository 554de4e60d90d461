package app.tasks

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.mobile.shannon.pax.web.PaxBizWebViewActivity

/**
 * Opens links on the app's web page.
 */
object WebNavigator {

    /** A null or blank link opens nothing. */
    fun openLink(context: Context, link: String?) {
        if (!link.isNullOrBlank()) PaxBizWebViewActivity.open(context, link)
    }

    /** A notice's link opened from its dialog (ShareDialogClickListener2's last mode); [params] add nothing. */
    @Suppress("UNUSED_PARAMETER")
    fun openUrl(context: Context, link: String?, params: Array<String>) = openLink(context, link)

    /** Opens [url] on the app's web page, with [extras] (such as "hide_share") on its intent. */
    fun navigateWeb(context: Context, url: String, vararg extras: Pair<String, Boolean>) {
        val intent = Intent(context, PaxBizWebViewActivity::class.java).putExtra("WEB_VIEW_URL", url)
        extras.forEach { intent.putExtra(it.first, it.second) }
        context.startActivity(intent)
    }

    /** A square black-on-white QR code of [content], [size] pixels wide. */
    fun generateQrCode(size: Int, content: String): Bitmap {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        for (x in 0 until size) for (y in 0 until size) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        return bitmap
    }
}
