/*
 * Binds each Transcript in a season's episode list to a row that shows only its title, using the
 * layout resource passed to the constructor.
 */
package com.mobile.shannon.pax.discover.transcript

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.discover.Transcript

class TranscriptEpisodeListAdapter(layoutResId: Int, data: MutableList<Transcript?>) :
	BaseQuickAdapter<Transcript, BaseViewHolder>(layoutResId, data) {

	override fun convert(helper: BaseViewHolder, item: Transcript) {
		helper.setText(R.id.mNameTv, item.title)
	}
}
