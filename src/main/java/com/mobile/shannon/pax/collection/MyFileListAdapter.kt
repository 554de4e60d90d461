package com.mobile.shannon.pax.collection

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.file.common.PaxLockable
import ui.extensions.setVisibleIf

/** A plain list of files (the float ball's document chooser): a file's title, a folder marked, a lock when locked. */
class MyFileListAdapter(layoutResId: Int, data: List<PaxDoc>) : BaseQuickAdapter<PaxDoc, BaseViewHolder>(layoutResId, data) {
    /** Whose files these are (BIZ_TYPE_WORK, BIZ_TYPE_COLLECTION). */
    var bizType: String? = null

    override fun convert(helper: BaseViewHolder, item: PaxDoc) {
        val folder = item.type == PaxFileType.FOLDER.requestType
        helper.setText(R.id.mTitleTv, item.metadata?.title() + if (folder) " /" else "")
        helper.getView<android.view.View>(R.id.mLockIv).setVisibleIf((item.metadata as? PaxLockable)?.isLocked() == true)
    }
}
