package com.mobile.shannon.pax.share

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.core.view.drawToBitmap
import com.mobile.shannon.pax.entity.share.LocalShareImageInfo
import androidx.core.content.FileProvider
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxUrls
import com.mobile.shannon.pax.R
import java.io.File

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
     * Draws [view] as it shows now, saves the picture as a PNG in the app's pictures folder and
     * hands the saved file to [callback].
     */
    @JvmStatic
    fun shareView(view: View, callback: (LocalShareImageInfo) -> Any?) {
        val dir = view.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: view.context.filesDir
        val file = File(dir.apply { mkdirs() }, "share_${System.currentTimeMillis()}.png")
        file.outputStream().use { view.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        callback(LocalShareImageInfo(file.path, Uri.fromFile(file)))
    }

    /**
     * The card's other styles: the sources hold no list of them (the server's), so none is handed
     * to [callback] and the card keeps its look.
     */
    @JvmStatic
    fun changeStyle(activity: Activity, callback: (String) -> Any?) {
    }
}
