package com.mobile.shannon.pax.study.photoasking

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.resource.PhotoInfo

/**
 * The photos of a question, imageWidth wide each: taken (bitmap), picked (path) or uploaded (url).
 * Editable rows show a delete button that takes the photo out.
 */
class PhotoAskingImageAdapter(data: MutableList<PhotoInfo>) : BaseQuickAdapter<PhotoInfo, BaseViewHolder>(R.layout.item_photo_asking_image, data) {
    var imageWidth = 0
    var isSelectable = false
    var isEditable = false

    override fun convert(helper: BaseViewHolder, item: PhotoInfo) {
        val image = helper.getView<ImageView>(R.id.mImageIv)
        if (imageWidth > 0) image.layoutParams = image.layoutParams.apply { width = imageWidth; height = imageWidth }
        if (item.bitmap != null) image.setImageBitmap(item.bitmap) else Glide.with(mContext).load(item.path ?: item.url).into(image)
        val delete = helper.getView<ImageView>(R.id.mDeleteBtn)
        delete.visibility = if (isEditable) android.view.View.VISIBLE else android.view.View.GONE
        delete.setOnClickListener { remove(helper.adapterPosition) }
    }
}
