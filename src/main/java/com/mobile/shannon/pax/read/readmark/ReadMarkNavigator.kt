package com.mobile.shannon.pax.read.readmark

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.bumptech.glide.load.Option
import com.mobile.shannon.pax.PaxUrls
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.util.dialog.StringCallback
import com.mobile.shannon.pax.write.WritingWebActivity
import java.security.MessageDigest

/**
 * Shared callback object; [branch] selects its behaviour. Branch 24 is image.codec.Option's
 * empty key updater; branch 5 is the progress callback DialogHelper.showLoadingProgress returns
 * when it had no context to show a dialog in. The companion shares a read mark and opens the
 * writing page.
 */
class ReadMarkNavigator(val branch: Int) : Option.CacheKeyUpdater<Any>, StringCallback {

    // Branch 24 adds nothing to the digest, so only the option's key counts.
    override fun update(keyBytes: ByteArray, value: Any, messageDigest: MessageDigest) {
    }

    // Branch 5 has no progress bar to move, so the text is dropped.
    override fun onInputSubmitted(text: String) {
    }

    companion object {
        /**
         * Shares a read mark through the system share sheet: text, then subText on its own line
         * when there is one, then, when fromOnline is 1 (not a local TXT file), the title of the
         * text it was left in (extras' "readTitle"). title names the chooser ("Share to" when
         * blank).
         */
        @JvmStatic
        fun navigate(context: Context, text: String, title: String, subText: String, fromOnline: Int, extras: Bundle) {
            var shareText = text
            if (subText.isNotBlank()) shareText += "\n" + subText
            val readTitle = extras.getString("readTitle")
            if (fromOnline == 1 && !readTitle.isNullOrBlank()) shareText += "\n《$readTitle》"
            val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText)
            context.startActivity(Intent.createChooser(intent, title.ifBlank { context.getString(R.string.share_to) }))
        }

        /**
         * Opens the writing page on document paxId (null: a new document, in folderId when given).
         * The page gets paxId, folderId, title and the local id as query parameters.
         */
        @JvmStatic
        @JvmOverloads
        fun startWritingPage(context: Context, paxId: Long?, folderId: Long? = null, title: String? = null) {
            val url = Uri.parse(PaxUrls.writingBaseUrl).buildUpon()
            paxId?.let { url.appendQueryParameter("paxId", it.toString()) }
            folderId?.let { url.appendQueryParameter("folderId", it.toString()) }
            title?.let { url.appendQueryParameter("title", it) }
            url.appendQueryParameter("localId", WorkDocManager.buildLocalId(paxId))
            context.startActivity(
                Intent(context, WritingWebActivity::class.java)
                    .putExtra("WEB_VIEW_URL", url.build().toString())
                    .putExtra("doc", paxId?.let { PaxDoc(paxId = it) })
            )
        }
    }
}
