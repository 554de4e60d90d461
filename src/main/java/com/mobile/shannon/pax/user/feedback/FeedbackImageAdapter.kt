/*
 * Binds each picked picture string to the row's mImageIv in item_photo_asking_image by handing it
 * to Glide, so loading and caching happen in Glide and not here.
 */
package com.mobile.shannon.pax.user.feedback

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R

/** The pictures picked for a feedback (DiscoverDeferredAction's case 8 removes one). */
class FeedbackImageAdapter(data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo_asking_image, data) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        // Glide.with(mContext) ties each request to the adapter's context and, through that
        // context, to its lifecycle.
        Glide.with(mContext).load(item).into(helper.getView<ImageView>(R.id.mImageIv))
    }
}
