/*
 * Gives each photo of the event its own viewer page and shows those pages in the activity's pager,
 * opening at the event's index.
 */
package com.mobile.shannon.pax.collection

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.mobile.shannon.pax.databinding.ActivityPhotoBrowseBinding
import com.mobile.shannon.pax.entity.resource.PhotoBrowseEvent
import com.mobile.shannon.pax.login.PaxFragmentAdapter
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Fills the viewer's pager with one page per photo of the event and turns to the event's index. */
class PhotoBrowseEventTask(val event: PhotoBrowseEvent, val activity: PhotoBrowseActivity, completion: Continuation<Unit>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pages = ArrayList<Fragment>()
        event.photos.forEach {
            // The key "photo_info" must match the one PhotoBrowseFragment.photoInfo reads back
            // from its arguments.
            pages.add(PhotoBrowseFragment().apply { arguments = bundleOf("photo_info" to it) })
        }
        // The activity's binding is cast to ActivityPhotoBrowseBinding, whose root view serves as
        // the pager.
        val pager = (activity.viewBinding as ActivityPhotoBrowseBinding).rootView
        pager.adapter = PaxFragmentAdapter(activity.supportFragmentManager, pages)
        // The index is set after the adapter, so the pages already exist when it is selected; with
        // three photos, index 2 opens the last.
        pager.currentItem = event.index
    }
}
