/*
 * Lists the folders as named rows without images, with a leading "All photos" entry, and on a tap
 * posts the folder at that position and closes. ChooseWorkBgFragment stores the posted folder's
 * bucketId and reloads with it.
 */
package com.app.core.main.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.PhotoFolderChooseEvent
import droidninja.filepicker.models.PhotoDirectory
import org.greenrobot.eventbus.EventBus

/** A sheet of the device's photo folders ("All photos" first); the one picked goes out as PhotoFolderChooseEvent. */
class PhotoFolderPickFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The leading entry passes null where PhotoGallery.folders passes the bucket id, and
        // PhotoGallery.photos treats a null bucket id as every photo. The click lambda indexes
        // this same list, so a position always matches the row shown.
        val folders = listOf(PhotoDirectory(null, getString(R.string.all_photos))) + PhotoGallery.folders(requireContext())
        val adapter = PreviewChoiceAdapter()
        adapter.setNewData(folders.map { PreviewChoice(it.name, null, it) })
        adapter.setOnItemClickListener { _, _, position ->
            EventBus.getDefault().post(PhotoFolderChooseEvent(folders[position]))
            dismiss()
        }
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }
}
