package com.app.core.main.preview

import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.PhotoChooseEvent
import com.mobile.shannon.pax.entity.event.PhotoFolderChooseEvent
import droidninja.filepicker.models.Media
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** The background picker: the photos of the chosen folder (all at first); a photo picked or dropped goes out as PhotoChooseEvent. */
class ChooseWorkBgFragment : PreviewChoiceFragment(3, R.string.no_photos) {

    private var bucketId: String? = null

    override fun loadChoices() = PhotoGallery.photos(requireContext(), bucketId).map { PreviewChoice("", it.path, it) }

    override fun onChoose(choice: PreviewChoice, checked: Boolean) {
        EventBus.getDefault().post(PhotoChooseEvent(checked, choice.value as Media))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivePhotoFolderChooseEvent(event: PhotoFolderChooseEvent) {
        bucketId = event.dir.bucketId
        if (view != null) reload()
    }
}
