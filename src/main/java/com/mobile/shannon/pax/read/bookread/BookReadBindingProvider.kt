/*
 * Builds values on demand for the reading activity, chosen by the integer type. The choices are
 * the view binding, the jump offset from the intent, the pagination step, or the page change
 * callback. The pagination step either clears stale pages and starts loading the book on the IO
 * dispatcher, or shows the pager and builds its adapter at once when the stored pages still fit.
 */
package com.mobile.shannon.pax.read.bookread

import android.util.Log
import com.mobile.shannon.pax.databinding.ActivityBookReadNewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

class BookReadBindingProvider<T : Any?>(val activity: BookReadActivityNew, val type: Int) : Function0<T?> {
    override fun invoke(): T? {
        return when (type) {
            // view binding of the reading screen
            1 -> ActivityBookReadNewBinding.inflate(activity.layoutInflater, null, false) as T?
            // offset to jump to, passed with the intent
            2 -> activity.intent.getIntExtra("jump_offset", -1) as T?
            // reuse the measured pages or paginate the book again
            0 -> {
                BookReadUserInfoListener.currentBook.apply {
                    // Any one of these forces a fresh pagination: empty parts, no pages, or a
                    // layout key that differs from the one the pages were measured with.
                    if (parts.isNullOrEmpty() || pageMeasureInfoString != activity.buildLayoutKey() || this.pages.isNullOrEmpty()) {
                        pages = null
                        activity.binding.mTestContentTv.text = ""
                        activity.initialized = false
                        if (isBigBook()) {
                            activity.binding.mSkeletonLayout.root.setVisibleIf(true)
                            activity.binding.mViewPager.setGoneIf(true)
                        }
                        activity.launch(Dispatchers.IO) {
                            LoadBookDataCoroutine(activity).run(this)
                        }

                    } else {
                        Log.e("pitaya", "wangduo: mCurrentReadingBook already OK")
                        activity.binding.mSkeletonLayout.root.setGoneIf(true)
                        activity.binding.mViewPager.setVisibleIf(true)
                        activity.initPagerAdapter()
                    }
                }
                // Type 0 returns Unit, so only its side effects matter.
                Unit as T?
            }
            else -> activity.PageChangeCallback() as T
        }
    }
}
