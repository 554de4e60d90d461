/*
 * Binds each subscription title into a single cell layout and restyles it for the mode in
 * showType. In the grid the cell is a raised, rounded card with a short image; in the list it is a
 * flat row with a tall image and a divider. SubscribeActivity sets showType and then calls
 * notifyDataSetChanged, so convert runs again for each cell on screen. A custom load-more footer
 * is installed at construction.
 */
package com.mobile.shannon.pax.discover.subscribe

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.app.core.common.image.ImageLoader
import widget.CustomLoadMoreView as LoadMoreFooterView
import com.blankj.utilcode.util.SizeUtils as DensityUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R

class SubscribeActivityListAdapter(dataSet: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_subscribe_cell_double_column_card_style, dataSet) {

    /**
     * A value of 0 picks the card style; any other value picks the flat row style.
     */
    var showType: Int = 0

    init {
        // Set load more view
        setLoadMoreView(LoadMoreFooterView(1))
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val mRootView = helper.getView<CardView>(R.id.mContentContainer)
        val contentContainer = helper.getView<LinearLayout>(R.id.mContentContainerChild)
        val mSampleTitleTv = helper.getView<TextView>(R.id.mTitleTv)
        val mContentPicIv = helper.getView<ImageView>(R.id.mArticleImage)
        val mItemDivider = helper.getView<View>(R.id.mDivider)

        // Both branches set every styled property, so a holder recycled from the other mode keeps
        // none of its old look.
        if (showType == 0) {
            mRootView.cardElevation = 10f
            mRootView.radius = 5f
            mContentPicIv.layoutParams = mContentPicIv.layoutParams.apply {
                height = DensityUtil.dp2px(80f)
            }
            contentContainer.setPadding(DensityUtil.dp2px(15f), DensityUtil.dp2px(15f), DensityUtil.dp2px(15f), DensityUtil.dp2px(15f))
            mItemDivider.visibility = View.GONE
        } else {
            mRootView.cardElevation = 0f
            mRootView.radius = 0f
            mContentPicIv.layoutParams = mContentPicIv.layoutParams.apply {
                height = DensityUtil.dp2px(190f)
            }
            contentContainer.setPadding(DensityUtil.dp2px(15f), 0, DensityUtil.dp2px(15f), 0)
            mItemDivider.visibility = View.VISIBLE
        }

        mSampleTitleTv.text = item

        // Every cell loads the same fixed image address, whatever the item.
        ImageLoader.loadImage("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1583143792765&di=227ade4081bc0c787a047a496014c790&imgtype=0&src=http%3A%2F%2Fcdn.xuexi1234567.com%2Fwp-content%2Fuploads%2F2019%2F09%2Fs27185277.jpg", mContentPicIv, null)
    }
}
