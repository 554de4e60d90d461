/*
 * Shows one photo of the viewer, read from its arguments, and acts on the save sheet's pick for
 * it. onCreateView loads the url, or the path when url is null, into a fitted ImageView.
 * onSaveSheetPicked acts only on pick 0. A photo with a url or path is handed to an ActionCallback
 * as a file in the external cache, downloaded first when that file is missing. A photo with only a
 * bitmap is shared through ScreenshotUtil.
 */
package com.mobile.shannon.pax.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.mobile.shannon.pax.entity.resource.PhotoInfo
import com.blankj.utilcode.util.FileUtils
import com.mobile.shannon.pax.ActionCallback
import com.mobile.shannon.pax.util.ScreenshotUtil
import download.ImageDownloadCallback
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.UUID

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
            // Finishing the activity closes the whole viewer, not only this page.
            requireActivity().finish()
        }
        return imageView
    }

    /** PageActionHandler's kind 2, moved here: the save sheet's pick (EnvironmentLongClickListener 2). */
    fun onSaveSheetPicked(p1: Any?, p2: Any?) {
        // Both casts throw if the sheet passes other types; only which picks the branch.
        val which = p1 as Int
        val from = p2 as String
        when (which) {
            0 -> {
                val browse = this
                val photoInfo = browse.photoInfo
                val imageUrl = (photoInfo.url ?: photoInfo.path)
                if (imageUrl != null && !imageUrl.isBlank()) {
                    val activity = browse.requireActivity()
                    val uri = UUID.randomUUID().toString() + ".jpg"
                    val cb = ActionCallback(11, browse, imageUrl)

                    if (imageUrl.isBlank()) {
                        cb.invoke(null)
                    } else {
                        val filename = "Pitaya_" + uri
                        val dir = activity.externalCacheDir
                        val file = dir?.path + File.separator + filename
                        val existing = FileUtils.getFileByPath(file)
                        // A file already at the target path goes straight to cb without any
                        // network request.
                        if (existing != null && existing.exists() && existing.isFile) {
                            cb.invoke(file)
                        } else {
                            val client = OkHttpClient()
                            val builder = Request.Builder()
                            builder.url(imageUrl)
                            val req = builder.build()
                            val call = client.newCall(req)
                            // enqueue returns at once; ImageDownloadCallback later gets the
                            // response together with cb and the target path.
                            call.enqueue(ImageDownloadCallback(activity, cb, file))
                        }
                    }
                } else if (photoInfo.bitmap != null) {
                    // Only reached without a usable url or path; the bitmap is shared under a
                    // fresh random .jpg name.
                    val name = "Pitaya_" + UUID.randomUUID() + ".jpg"
                    ScreenshotUtil.shareBitmap(photoInfo.bitmap, name)
                }
            }
        }
    }
}
