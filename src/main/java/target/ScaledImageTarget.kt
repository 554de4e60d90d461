package target

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Shows a loaded bitmap in imageView at most maxSideWidth wide, its height following the
 * bitmap's aspect ratio. A narrower bitmap keeps its width unless enlarge is set.
 */
class ScaledImageTarget(val imageView: ImageView, val maxSideWidth: Int, val enlarge: Boolean) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val width = if (enlarge || resource.width > maxSideWidth) maxSideWidth else resource.width
        imageView.layoutParams = imageView.layoutParams.apply {
            this.width = width
            height = resource.height * width / resource.width
        }
        imageView.setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        imageView.setImageDrawable(placeholder)
    }
}
