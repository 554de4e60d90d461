package com.mobile.shannon.pax.share

import android.app.Activity
import android.content.Intent
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.blankj.utilcode.util.SizeUtils

/** The share cards' helpers (not in the sources; written from their callers, with what they call). */
object ShareUtils {

    /** Gives a share card its rounded corners (12dp), clipping what it draws to them. */
    fun styleCard(card: View) {
        card.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, SizeUtils.dp2px(12f).toFloat())
            }
        }
        card.clipToOutline = true
    }

    /**
     * Shares a file of the web (a paper check report) as its link through the system's share
     * sheet, titled title; fileName is the name it would be saved under.
     */
    fun shareFile(activity: Activity, url: String, fileName: String, title: String) =
        shareText(activity, title, "$title ($fileName)\n$url")

    /** Shares a link through the system's share sheet; the image, source and copy option are not used here. */
    fun shareLink(activity: Activity, url: String, title: String, desc: String, imageUrl: String, source: String, withCopy: Boolean) =
        shareText(activity, title, "$desc\n$url")

    private fun shareText(activity: Activity, title: String, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(send, title))
    }
}
