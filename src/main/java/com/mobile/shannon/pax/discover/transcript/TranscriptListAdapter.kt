/*
 * Binds each Teleplay into an item_transcript card. It sizes the card from the screen width, loads
 * the thumbnail or full image over a default placeholder, and sets the title chosen for the
 * current language. A null item is skipped, leaving the recycled view unchanged.
 */
package com.mobile.shannon.pax.discover.transcript

import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.discover.Teleplay
import ui.extensions.loadImage
import com.mobile.shannon.pax.common.ScreenUtils

class TranscriptListAdapter(list: List<Teleplay>?) : BaseQuickAdapter<Teleplay, BaseViewHolder>(R.layout.item_transcript, list) {

    override fun convert(holder: BaseViewHolder, transcript: Teleplay?) {
        if (transcript != null) {

            val layout = holder.getView<ViewGroup>(R.id.layout)
            val layoutParams = layout.layoutParams
            // This uses the same ratio as the book cards, with both values truncated. A 720 px
            // screen gives a width of 313 (720 / 2.3 = 313.04) and a height of 441 (313 * 1.41 =
            // 441.33).
            layoutParams.width = (ScreenUtils.getScreenWidth() / 2.3f).toInt()
            layoutParams.height = (layoutParams.width * 1.41).toInt()
            layout.layoutParams = layoutParams

            val transcriptCoverIv = holder.getView<ImageView>(R.id.transcript_cover)
            transcriptCoverIv.loadImage(R.drawable.bg_default_transcript_cover, transcript.getAppImgUrl())

            holder.setText(R.id.title_tv, transcript.getTitle())
        }
    }
}
