package com.mobile.shannon.pax.read.newsread

import android.content.Context
import android.content.Intent
import com.mobile.shannon.pax.discover.search.DiscoverSearchActivity

/** The news reader's rows as MultiTypeClickListener names them (the built NewsReadActivity lays its text out itself). */
class NewsReadMultipleItemAdapter(val context: Context) {
    companion object {
        /** A label tapped is searched in Discover. */
        fun onTagClick(adapter: NewsReadMultipleItemAdapter, tags: List<String>, position: Int) =
            adapter.context.startActivity(Intent(adapter.context, DiscoverSearchActivity::class.java).putStringArrayListExtra("recommend_list", arrayListOf(tags[position])))
    }
}
