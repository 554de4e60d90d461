/*
 * Callback that receives the result of preparing a share card on CommonShareCardActivity and
 * routes it by mode. Modes 0, 1 and the default expect a LocalShareImageInfo. Mode 0 opens the
 * system share chooser with its uri. Modes 1 and the default store its path on the activity and
 * pass it to shareImageToQQ with false or true, plus the activity's discover type and id. Mode 2
 * expects a URL string and loads it into the activity's image view.
 */
package com.mobile.shannon.pax.share

import android.content.Intent
import com.bumptech.glide.Glide
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.share.LocalShareImageInfo

class CommonShareCardHandler(
    private val binding: CommonShareCardActivity,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                // A result of any other type makes this cast throw ClassCastException, so each
                // mode must be paired with the matching result type.
                val image = result as LocalShareImageInfo
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_STREAM, image.uri)
                binding.startActivity(Intent.createChooser(intent, PaxApplication.getPaxApplication().getString(R.string.share_to)))
            }

            1 -> {
                val image = result as LocalShareImageInfo
                // The saved card's path is stored on the activity first, and the share call reads it
                // back from there.
                binding.imageUrl = image.path
                PaxApplication.getPaxApplication().shareImageToQQ(
                    binding,
                    binding.imageUrl!!,
                    false,
                    mapOf(
                        "discover_type" to binding.discoverType(),
                        "discover_id" to binding.discoverId()
                    )
                )
            }

            2 -> {
                val url = result as String
                // Glide is bound to the activity, so the image load follows that activity's
                // lifecycle.
                Glide.with(binding).load(url).into(binding.binding.imageView)
            }

            else -> {
                val image = result as LocalShareImageInfo
                // Same as mode 1, but to Qzone.
                binding.imageUrl = image.path
                PaxApplication.getPaxApplication().shareImageToQQ(
                    binding,
                    binding.imageUrl!!,
                    true,
                    mapOf(
                        "discover_type" to binding.discoverType(),
                        "discover_id" to binding.discoverId()
                    )
                )
            }
        }
    }
}
