package com.mobile.shannon.base.imageload.svg

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

/**
 * Draws the SVG at the document's width and height; a side the document leaves unset takes the
 * view box's. Without a view box, the library's own default size is used.
 */
private fun SVG.renderAtDocumentSize(): Picture {
    val docWidth = documentWidth.toInt()
    val docHeight = documentHeight.toInt()
    val viewBox = documentViewBox ?: return renderToPicture()
    return renderToPicture(
        if (docWidth > 0) docWidth else viewBox.width().toInt(),
        if (docHeight > 0) docHeight else viewBox.height().toInt(),
        null
    )
}

class SvgBitmapTranscoder : ResourceTranscoder<SVG, Bitmap> {
    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<Bitmap> {
        val picture = toTranscode.get().renderAtDocumentSize()
        // Bitmap.createBitmap throws if a side is 0 or less.
        val bitmap = Bitmap.createBitmap(
            picture.width.coerceAtLeast(1),
            picture.height.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        Canvas(bitmap).drawPicture(picture)
        return SimpleResource(bitmap)
    }
}

class SvgDrawableTranscoder : ResourceTranscoder<SVG, PictureDrawable> {
    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<PictureDrawable> =
        SimpleResource(PictureDrawable(toTranscode.get().renderAtDocumentSize()))
}
