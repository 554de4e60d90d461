package com.mobile.shannon.pax.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.mobile.shannon.pax.entity.resource.PhotoInfo

/**
 * One page of the photo viewer: the photo fitted to the screen, from its url, else from its local
 * path. A tap closes the viewer.
 */
class PhotoBrowseFragment : Fragment() {
    /** Kept in the arguments ("photo_info"), so a page the system rebuilds shows the same photo. */
    val photoInfo: PhotoInfo
        get() = requireArguments().getSerializable("photo_info") as PhotoInfo

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val imageView = ImageView(requireContext())
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        Glide.with(this).load(photoInfo.url ?: photoInfo.path).into(imageView)
        // ClickHandler's kind 6 lines.
        imageView.setOnClickListener {
            requireActivity().finish()
        }
        return imageView
    }
}
