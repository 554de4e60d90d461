/*
 * Fills the activity's pager with brief details and keeps no state of its own: pagerAdapter,
 * pageIndex, refreshLayout and shouldLoadMore all live on the activity. For the GOODREADS request
 * type with book id "-1" on page 0, it builds one local entry from the activity's title and author
 * without calling BookRepository. Every other case asks requestAigcResult for the current
 * pageIndex and branches on the type of the callback's result. A single BriefDetail is added, a
 * list replaces all pages, and a Boolean stops loading or ends the pending refresh or load-more.
 * Whichever branch runs first creates the adapter.
 */
package com.mobile.shannon.pax.read.briefread

import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.read.BriefDetail

/**
 * Internal coroutine for BriefReadFlowActivity
 *
 */
class BriefFlowLoadCoroutine(private val activity: BriefReadFlowActivity) {

    suspend operator fun invoke() {
        if (activity.bookId.value == "-1" && activity.fileType.value!! == PaxFileType.GOODREADS.requestType && activity.pageIndex == 0) {
            // If an adapter already exists this branch does nothing, so repeated calls keep the
            // single local entry.
            if (activity.pagerAdapter == null) {
                val briefDetails = arrayListOf(
                    BriefDetail(
                        activity.fileType.value!!,
                        "-1",
                        "",
                        activity.title.value!!,
                        activity.author.value!!
                    )
                )
                // startPosition is set from initialPage before the adapter is attached to the
                // ViewPager.
                activity.pagerAdapter = BriefFlowPagerAdapter(briefDetails).apply {
                    startPosition = activity.initialPage.value!!
                }
                activity.binding().mViewPager.adapter = activity.pagerAdapter
            }
        } else {
            // Page 0 sends the book id; later pages send an empty id together with their page
            // index.
            BookRepository.requestAigcResult(if (activity.pageIndex == 0) activity.bookId.value!! else "",
                activity.fileType.value!!,
                activity.pageIndex
            ) { result ->
                when (result) {
                    is BriefDetail -> {
                        // The first single result creates and attaches the adapter; later ones are
                        // appended and the whole set is redrawn.
                        if (activity.pagerAdapter == null) {
                            activity.pagerAdapter = BriefFlowPagerAdapter(arrayListOf(result))
                            activity.pagerAdapter!!.setNewData(arrayListOf(result))
                            activity.binding().mViewPager.adapter = activity.pagerAdapter
                        } else {
                            activity.pagerAdapter!!.addData(result)
                            activity.pagerAdapter!!.notifyDataSetChanged()
                        }
                    }
                    is List<*> -> {
                        // The cast is unchecked, so the elements are only checked when they are
                        // later read as BriefDetail.
                        @Suppress("UNCHECKED_CAST")
                        val details = result as List<BriefDetail>
                        activity.refreshLayout.setEnableLoadMore(false)
                        activity.refreshLayout.setEnableRefresh(true)
                        activity.refreshLayout.setEnableLoadMore(true)
                        if (activity.pagerAdapter == null) {
                            activity.pagerAdapter = BriefFlowPagerAdapter(arrayListOf())
                        }
                        activity.pagerAdapter!!.data.clear()
                        // startPosition and currentItem both take curPosition, so the refreshed
                        // pager shows the item at curPosition; for example, 3 selects the fourth
                        // item.
                        activity.pagerAdapter!!.startPosition = activity.curPosition
                        activity.pagerAdapter!!.setNewData(details)
                        activity.binding().mViewPager.adapter = activity.pagerAdapter
                        activity.binding().mViewPager.currentItem = activity.curPosition
                    }
                    is Boolean -> {
                        if (result) {
                            // true stops further loading. false also stops it in infinite mode;
                            // otherwise it ends the refresh on page 0, or on later pages lowers
                            // pageIndex by one (2 becomes 1) before ending the load-more.
                            activity.shouldLoadMore.value = false
                        } else {
                            if (activity.isInfinite) {
                                activity.shouldLoadMore.value = false
                            } else {
                                if (activity.pageIndex == 0) {
                                    activity.refreshLayout.finishRefresh()
                                } else {
                                    activity.pageIndex--
                                    activity.refreshLayout.finishLoadMore()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
