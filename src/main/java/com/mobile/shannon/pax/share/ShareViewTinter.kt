package com.mobile.shannon.pax.share

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import androidx.core.view.drawToBitmap
import com.mobile.shannon.pax.entity.share.LocalShareImageInfo
import androidx.core.content.FileProvider
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxUrls
import com.mobile.shannon.pax.R
import java.io.File
import com.mobile.shannon.pax.common.ImageSaveTask
import com.mobile.shannon.pax.databinding.ShareCardButtonsBinding
import com.mobile.shannon.pax.web.PaxWebView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ShareViewTinter {

    /**
     * The system chooser that sends the downloaded image [filePath], named [fileName], to another
     * app.
     */
    fun share(filePath: String, fileName: String): Intent {
        val app = PaxApplication.sApplication
        val uri = FileProvider.getUriForFile(app, PaxUrls.fileProviderAuthority, File(filePath))
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.putExtra(Intent.EXTRA_TITLE, fileName)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return Intent.createChooser(intent, app.getString(R.string.share_to))
    }

    /**
     * Shares [content], the writing page's HTML, as a file named [fileName] (a .doc, which Word
     * opens, when [type] is "word"; else .html) through the system chooser.
     */
    fun share(activity: Activity, type: String, fileName: String?, content: String) {
        val file = File(activity.cacheDir, (fileName?.ifBlank { null } ?: "document") + if (type == "word") ".doc" else ".html")
        file.writeText(content)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = if (type == "word") "application/msword" else "text/html"
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, PaxUrls.fileProviderAuthority, file))
        intent.putExtra(Intent.EXTRA_TITLE, fileName)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_to)))
    }

    /**
     * Draws [view] as it shows now, saves the picture as a PNG in the app's pictures folder and
     * hands the saved file, with its file provider uri, to [callback].
     */
    @JvmStatic
    fun shareView(view: View, callback: (LocalShareImageInfo) -> Any?) = savePicture(view, view.drawToBitmap(), callback)

    /** As [shareView], with the whole page of [view] as one long picture. */
    @JvmStatic
    fun shareLongPic(view: PaxWebView, callback: (LocalShareImageInfo) -> Any?) = savePicture(view, view.getLongPicBitmap(), callback)

    private fun savePicture(view: View, bitmap: Bitmap, callback: (LocalShareImageInfo) -> Any?) {
        val dir = view.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: view.context.filesDir
        val file = File(dir.apply { mkdirs() }, "share_${System.currentTimeMillis()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        callback(LocalShareImageInfo(file.path, FileProvider.getUriForFile(view.context, PaxUrls.fileProviderAuthority, file)))
    }

    /**
     * The card's other styles: the sources hold no list of them (the server's), so none is handed
     * to [callback] and the card keeps its look.
     */
    @JvmStatic
    fun changeStyle(activity: Activity, callback: (String) -> Any?) {
    }

    /**
     * Wires a card's [buttons]: "more", QQ, Qzone and save hand the saved [card] to [handler]'s
     * mode 0, 1, 2 and 3 (save and "more" send the share report with [discover]); WeChat and
     * Moments send the drawn card; close ends [activity]. The cards without styles hide that button.
     */
    @JvmStatic
    fun bindButtons(activity: Activity, card: View, buttons: ShareCardButtonsBinding, discover: Map<String, String>?, handler: (Int) -> (LocalShareImageInfo) -> Any?) {
        buttons.styleBtn.visibility = View.GONE
        listOf(buttons.moreBtn, buttons.qqBtn, buttons.qzoneBtn, buttons.saveBtn).forEachIndexed { mode, button ->
            button.setOnClickListener {
                if (mode == 0 || mode == 3) GlobalScope.launch(block = ImageSaveTask(discover, null))
                shareView(card, handler(mode))
            }
        }
        buttons.wechatBtn.setOnClickListener { PaxApplication.getPaxApplication().shareBitmapToWeChat(card.drawToBitmap(), false, discover) }
        buttons.momentBtn.setOnClickListener { PaxApplication.getPaxApplication().shareBitmapToWeChat(card.drawToBitmap(), true, discover) }
        buttons.closeBtn.setOnClickListener { activity.finish() }
    }
}
