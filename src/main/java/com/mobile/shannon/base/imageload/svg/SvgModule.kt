package com.mobile.shannon.base.imageload.svg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.PictureDrawable
import app.helper.AppHelper
import app.util.UserNavigator
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import java.io.InputStream
import svgdecode.SvgDecoderFactory
import svgmodel.SvgModel

class SvgModule : UserNavigator() {
    /**
     * Each target class gets its own transcoder from the parsed SVG. The decoder is appended, so
     * other InputStream decoders already in that bucket are tried before it.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Transcoders from the parsed SVG to Bitmap and to PictureDrawable.
        registry.register(SvgModel::class.java, Bitmap::class.java, AppHelper(1))
        registry.register(SvgModel::class.java, PictureDrawable::class.java, AppHelper(2))

        // Decoder from an InputStream to the parsed SVG, in the "legacy_append" bucket.
        registry.append(
            "legacy_append",
            InputStream::class.java,
            SvgModel::class.java,
            SvgDecoderFactory(0)
        )
    }
}
