package com.mobile.shannon.pax.share

import android.content.Intent
import android.view.View
import androidx.core.view.drawToBitmap
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.FontController
import prefs.PrefsHolder
import ui.extensions.loadImage

/**
 * The study share card's buttons (not in the sources; written from the card, which binds them by
 * type, and its picture pick, request 2138169): 0 close, 1 save, 2 WeChat, 3 Moments, 4 QQ, 5 Qzone,
 * 6 more (the system chooser), 7 the next wallpaper, 8 choose pictures of one's own. Save, QQ,
 * Qzone and more draw the card to a file first (ShareViewTinter.shareView).
 */
class StudyShareCardClickListener(private val activity: StudyShareCardActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val card = activity.binding.i
        when (type) {
            0 -> activity.finish()
            1 -> ShareViewTinter.shareView(card, ShareResultHandler(1))
            2 -> PaxApplication.getPaxApplication().shareBitmapToWeChat(card.drawToBitmap(), false, null)
            3 -> PaxApplication.getPaxApplication().shareBitmapToWeChat(card.drawToBitmap(), true, null)
            4, 5 -> ShareViewTinter.shareView(card) {
                activity.sharePath = it.path
                PaxApplication.getPaxApplication().shareImageToQQ(activity, it.path, type == 4, null)
            }
            6 -> ShareViewTinter.shareView(card) {
                val send = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, it.uri)
                activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_to)))
            }
            7 -> {
                // The wallpaper after the last chosen one (the first after the end), kept as the choice.
                val wallpapers = FontController.wallpapers
                if (wallpapers.isEmpty()) return
                PrefsHolder.useBizPrefs()
                val last = wallpapers.indexOf(PrefsHolder.sharedPreferences.getString("LAST_CHOOSE_WALLPAPER", ""))
                val next = wallpapers[(last + 1) % wallpapers.size]
                PrefsHolder.editor.putString("LAST_CHOOSE_WALLPAPER", next).apply()
                activity.binding.b.loadImage(null, next)
            }
            else -> {
                val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                activity.startActivityForResult(pick, 2138169)
            }
        }
    }
}
