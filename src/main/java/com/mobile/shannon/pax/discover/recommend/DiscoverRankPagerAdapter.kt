/*
 * Pages through rank lists, one list per position, each page showing the list's title, a "check
 * all" action and up to three preview entries. For each preview entry, onBindViewHolder fills a
 * cover, a title and a description, and sets a click listener. getItemCount reports zero for a
 * null list, so nothing is bound in that case. The companion helper opens a tapped rank's whole
 * set using the adapter's context.
 */
package com.mobile.shannon.pax.discover.recommend

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.file.common.PaxFileMetadata
import com.mobile.shannon.pax.entity.file.infoflow.DiscoverSubRankList
import listener.CheckAllClickListener
import click.ItemClickListener
import com.app.core.common.image.ImageLoader
import ui.ViewUtils

class DiscoverRankPagerAdapter(
    val context: Context,
    val items: List<DiscoverSubRankList>?
) : RecyclerView.Adapter<DiscoverRankPagerAdapter.ViewHolder>() {

    /**
     * Caches the header views and the three fixed preview slots, so binding never calls
     * findViewById again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val topTitle: TextView = view.findViewById(R.id.mTopTitleTv)
        val checkAll: TextView = view.findViewById(R.id.mCheckAllTv)
        val item1: ViewGroup = view.findViewById(R.id.mItem1)
        val item2: ViewGroup = view.findViewById(R.id.mItem2)
        val item3: ViewGroup = view.findViewById(R.id.mItem3)
        val cover1: ImageView = view.findViewById(R.id.mCoverIv1)
        val cover2: ImageView = view.findViewById(R.id.mCoverIv2)
        val cover3: ImageView = view.findViewById(R.id.mCoverIv3)
        val title1: TextView = view.findViewById(R.id.mTitleTv1)
        val title2: TextView = view.findViewById(R.id.mTitleTv2)
        val title3: TextView = view.findViewById(R.id.mTitleTv3)
        val desc1: TextView = view.findViewById(R.id.mDescTv1)
        val desc2: TextView = view.findViewById(R.id.mDescTv2)
        val desc3: TextView = view.findViewById(R.id.mDescTv3)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_discover_sub_rank, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (items.isNullOrEmpty()) {
            return
        }

        // A position outside the list leaves the holder untouched instead of throwing.
        if (position !in items.indices) {
            return
        }

        // getOrNull yields null when the preview has fewer entries, and as? yields null when the
        // metadata is not a PaxFileMetadata. For example, with two preview entries, item3 is null,
        // so cover3 gets a null image, title3 is cleared and desc3 is hidden.
        val item1 = items[position].preview.getOrNull(0)?.metadata as? PaxFileMetadata
        val item2 = items[position].preview.getOrNull(1)?.metadata as? PaxFileMetadata
        val item3 = items[position].preview.getOrNull(2)?.metadata as? PaxFileMetadata

        // set top title
        holder.topTitle.text = items[position].title
        // click listener
        holder.checkAll.setOnClickListener(CheckAllClickListener(this, position, 2))
        holder.item1.setOnClickListener(ItemClickListener(this, item1, 0))
        holder.item2.setOnClickListener(ItemClickListener(this, item2, 1))
        holder.item3.setOnClickListener(ItemClickListener(this, item3, 2))
        // load
        val genStoreItemCoverSize = SizeUtils.dp2px(48.0f)
        ImageLoader.loadImage(context, genStoreItemCoverSize, item1?.image(), holder.cover1, null)
        ImageLoader.loadImage(context, genStoreItemCoverSize, item2?.image(), holder.cover2, null)
        ImageLoader.loadImage(context, genStoreItemCoverSize, item3?.image(), holder.cover3, null)
        // set title
        holder.title1.text = item1?.title()
        holder.title2.text = item2?.title()
        holder.title3.text = item3?.title()
        // set desc
        ViewUtils.setGone(holder.desc1, item1?.desc().isNullOrBlank())
        holder.desc1.text = item1?.desc()
        ViewUtils.setGone(holder.desc2, item2?.desc().isNullOrBlank())
        holder.desc2.text = item2?.desc()
        ViewUtils.setGone(holder.desc3, item3?.desc().isNullOrBlank())
        holder.desc3.text = item3?.desc()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }


    /**
     * Passes the rank's id and title to AppHelper.startDiscoverCustomContent in "by_set_id" mode;
     * the adapter is used only for its context.
     */
    companion object {
        /** A list of the rank row tapped (snackbar/a_2's case 16): its whole set opens. */
        @JvmStatic
        fun onSubRankClick(adapter: DiscoverRankPagerAdapter, rank: DiscoverSubRankList) =
            app.helper.AppHelper.startDiscoverCustomContent(adapter.context, "by_set_id", "", rank.id, rank.title, 0)
    }
}
