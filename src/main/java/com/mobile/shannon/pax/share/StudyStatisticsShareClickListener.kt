package com.mobile.shannon.pax.share

import android.view.View
import androidx.core.view.drawToBitmap
import com.mobile.shannon.pax.PaxApplication

/**
 * The study statistics share card's buttons (not in the sources; written from the card, which binds
 * them by type, and StudyStatisticsShareHandler's modes): 0 more (the system chooser), 1 save, 2
 * close, 3 WeChat, 4 Moments, 5 QQ, 6 Qzone, 7 the QR code (nothing in the sources says what its tap
 * does). Save, more, QQ and Qzone draw the card to a file first (ShareViewTinter.shareView).
 */
class StudyStatisticsShareClickListener(private val activity: StudyStatisticsShareCardActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val card = activity.binding.j
        when (type) {
            0 -> ShareViewTinter.shareView(card, StudyStatisticsShareHandler(activity, 0))
            1 -> ShareViewTinter.shareView(card, StudyStatisticsShareHandler(activity, 3))
            2 -> activity.finish()
            3 -> PaxApplication.getPaxApplication().shareBitmapToWeChat(card.drawToBitmap(), false, null)
            4 -> PaxApplication.getPaxApplication().shareBitmapToWeChat(card.drawToBitmap(), true, null)
            5 -> ShareViewTinter.shareView(card, StudyStatisticsShareHandler(activity, 1))
            6 -> ShareViewTinter.shareView(card, StudyStatisticsShareHandler(activity, 2))
        }
    }
}
