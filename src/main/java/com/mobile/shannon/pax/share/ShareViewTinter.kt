package com.mobile.shannon.pax.share

import android.content.Intent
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
}
