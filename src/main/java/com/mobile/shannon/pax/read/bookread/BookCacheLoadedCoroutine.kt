/*
 * Stores a cached book's pages and parts on the shared current book together with the current
 * layout key, then swaps the skeleton placeholder for the pager and builds its adapter.
 */
package com.mobile.shannon.pax.read.bookread

import android.util.Log
import com.mobile.shannon.pax.entity.file.common.Book
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

/**
 * 当前[book]缓存页有效.
 */
fun BookReadActivityNew.BookCacheLoadedCoroutine(book: Book) {
    BookReadUserInfoListener.currentBook.pages = book.pages
    BookReadUserInfoListener.currentBook.parts = book.parts
    BookReadUserInfoListener.currentBook.pageMeasureInfoString = buildLayoutKey()
    binding.mSkeletonLayout.root.setGoneIf(true)
    binding.mViewPager.setVisibleIf(true)
    this@BookCacheLoadedCoroutine.initPagerAdapter()
    Log.e("pitaya", "jdoe: book pages has cache")
}
