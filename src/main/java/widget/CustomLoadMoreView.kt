package widget

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.mobile.shannon.pax.R

/**
 * The app's load-more footer for its lists. type is the variant the callers pick (0 or 1); this
 * build has one footer look for both.
 */
class CustomLoadMoreView(val type: Int = 0) : LoadMoreView() {
    override fun getLayoutId(): Int = R.layout.view_load_more
}
