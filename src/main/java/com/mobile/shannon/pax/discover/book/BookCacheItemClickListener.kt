/*
 * Routes taps and long presses on the cached-book list to the activity. Both look up the Book at
 * the given position in the stored adapter's data and call handleBookClick. The long press also
 * returns true to consume the event.
 */
package com.mobile.shannon.pax.discover.book

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.pax.entity.file.common.Book

class BookCacheItemClickListener(val activity: BookCacheListActivity, val adapter: BooksActivityListAdapter) : BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
	override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
		val item = this.adapter.data[position] as Book
		activity.handleBookClick(item)
	}

	override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
		val item = this.adapter.data[position] as Book
		activity.handleBookClick(item)
		return true
	}
}
