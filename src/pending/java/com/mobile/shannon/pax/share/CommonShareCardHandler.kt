package com.mobile.shannon.pax.share

import android.content.Intent
import app.util2.PaxUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.aigc.AigcWordHelper
import com.mobile.shannon.pax.entity.share.LocalShareImageInfo
import extensions.loadImage

/**
 * The mode fixes the result type. Mode 2 expects a String URL and every other mode a
 * LocalShareImageInfo. A mismatch throws ClassCastException.
 */
class CommonShareCardHandler(
    private val binding: CommonShareCardActivity,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                val image = result as LocalShareImageInfo
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "image/*"
                // The receiving app reads the image through this URI, not from raw bytes.
                intent.putExtra(Intent.EXTRA_STREAM, image.uri)
                binding.startActivity(Intent.createChooser(intent, PaxUtils.getApp().getString(R.string.share_to)))
            }

            1 -> {
                val image = result as LocalShareImageInfo
                // The upload result is stored on the activity first, and the share call reads it
                // back from there.
                binding.imageUrl = AigcWordHelper.uploadImage(image, "it")
                PaxUtils.getApp().shareImage(
                    binding,
                    binding.imageUrl,
                    mapOf(
                        "discover_type" to binding.discoverType(),
                        "discover_id" to binding.discoverId()
                    )
                )
            }

            2 -> {
                val url = result as String
                binding.binding.imageView.loadImage(null, url)
            }

            else -> {
                val image = result as LocalShareImageInfo
                // Same upload as mode 1, but the result opens a share page instead of sharing
                // directly.
                binding.imageUrl = AigcWordHelper.uploadImage(image, "it")
                PaxUtils.getApp().openSharePage(
                    binding,
                    binding.imageUrl,
                    false,
                    mapOf(
                        "discover_type" to binding.discoverType(),
                        "discover_id" to binding.discoverId()
                    )
                )
            }
        }
    }
}
