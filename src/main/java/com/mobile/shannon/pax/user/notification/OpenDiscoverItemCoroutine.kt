package com.mobile.shannon.pax.user.notification

import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.util.dialog.DialogHelper

class OpenDiscoverItemCoroutine(private val activity: PaxBaseActivity, private val item: DiscoverItem) {
    suspend fun invoke() {
        // Loading is dismissed before opening so the dialog does not sit over the reader.
        DialogHelper.dismissLoading()
        ReadHelper.openReadableFile(activity, item.metadata)
    }
}
