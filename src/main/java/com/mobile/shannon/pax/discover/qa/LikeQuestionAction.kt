package com.mobile.shannon.pax.discover.qa

import android.widget.TextView
import com.mobile.shannon.pax.controllers.ServiceController
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem
import com.mobile.shannon.pax.entity.read.QALike
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.util.dialog.DialogHelper

/**
 * Opens the text the question is about (discover/contentInfo of its readId and readType), the tap on
 * the card's source title; the loading dialog QAListAdapter.likeQuestion showed closes either way.
 */
suspend fun requestLikeQuestion(readMark: QALike, adapter: QAListAdapter, countTv: TextView) {
    val mark = readMark as ReadMark
    ServiceController.submitText(mark.readId ?: "", mark.readType ?: "", { DialogHelper.dismissLoading() }) {
        DialogHelper.dismissLoading()
        ReadHelper.openReadableFile(countTv.context, (it as DiscoverItem).metadata)
    }
}
