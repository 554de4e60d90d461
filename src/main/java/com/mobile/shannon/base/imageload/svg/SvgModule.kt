package com.mobile.shannon.base.imageload.svg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule
import com.caverock.androidsvg.SVG
import java.io.InputStream
import svgdecode.SvgDecoderFactory

class SvgModule : AppGlideModule() {
    /**
     * Each target class gets its own transcoder from the parsed SVG. The decoder is appended, so
     * other InputStream decoders already in that bucket are tried before it.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Transcoders from the parsed SVG to Bitmap and to PictureDrawable.
        registry.register(SVG::class.java, Bitmap::class.java, SvgBitmapTranscoder())
        registry.register(SVG::class.java, PictureDrawable::class.java, SvgDrawableTranscoder())

        // Decoder from an InputStream to the parsed SVG, in the "legacy_append" bucket.
        registry.append(
            "legacy_append",
            InputStream::class.java,
            SVG::class.java,
            SvgDecoderFactory()
        )
    }
}
