package com.mobile.shannon.pax.discover.sample

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.entity.discover.Sample

/** The rows of the samples library: a sample's title and its tag. */
class SamplesActivityListAdapter(data: List<Any>) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_sample, data) {

    /** The searched words, set by the library while it shows a search. */
    var highlightWord: String? = null

    companion object {
        /** A sample row tapped (snackbar/a_2's case 17): the sample opens in the samples' reader. */
        @JvmStatic
        fun onSampleClick(adapter: SamplesActivityListAdapter, sample: com.mobile.shannon.pax.entity.file.common.Sample) =
            ReadHelper.openReadableFile(adapter.mContext, sample)
    }

    override fun convert(helper: BaseViewHolder, item: Any) {
        val sample = item as Sample
        helper.setText(R.id.mTitleTv, sample.title ?: "")
        helper.setText(R.id.mTagTv, sample.showTag)
    }
}
