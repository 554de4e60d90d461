package com.mobile.shannon.pax.read.newsread

import android.content.Context
import android.content.Intent
import android.widget.VideoView
import com.mobile.shannon.pax.discover.search.DiscoverSearchActivity
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.Blog
import com.mobile.shannon.pax.entity.read.ReadResponse

/** The news reader's rows as MultiTypeClickListener names them (the built NewsReadActivity lays its text out itself). */
class NewsReadMultipleItemAdapter(val context: Context) {
    /** The article's video players by id (PaxActionLambda's case 18 pauses all but the one playing). */
    val playerMap = LinkedHashMap<String, VideoHolder>()

    /** The article's video rows by url: the row's data and its player (aigc/ClickActionListener's case 28 starts it). */
    val videoViewRes = LinkedHashMap<String, Pair<Any?, com.dueeeke.videoplayer.player.VideoView>>()

    /** A video of the article; c() is its player. */
    class VideoHolder(private val player: VideoView) {
        fun c() = player
    }

    companion object {
        /** A label tapped is searched in Discover. */
        fun onTagClick(adapter: NewsReadMultipleItemAdapter, tags: List<String>, position: Int) =
            adapter.context.startActivity(Intent(adapter.context, DiscoverSearchActivity::class.java).putStringArrayListExtra("recommend_list", arrayListOf(tags[position])))

        /** A blog's row tapped opens it in the reader. */
        fun onBlogClick(adapter: NewsReadMultipleItemAdapter, blog: Blog) =
            NewsReadActivity.start(adapter.context, PaxFileType.BLOG, blog.id, blog.title)

        /** A picture's row tapped shows the picture (its address) in the browser. */
        fun onReadNodeClick(adapter: NewsReadMultipleItemAdapter, node: ReadResponse.ReadNode) {
            if (!node.url.isNullOrBlank()) adapter.context.startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(node.url)))
        }
    }
}
