/*
 * Lays out a preference-choice screen as a two-column grid backed by
 * SubscribePreferenceChooseListAdapter, with SpacingItemDecoration(20) spacing the cells; all
 * setup happens in initView.
 */
package com.mobile.shannon.pax.discover.subscribe

import androidx.recyclerview.widget.GridLayoutManager
import app.common.framework.ui.widget.SpacingItemDecoration
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import kotlinx.android.synthetic.main.activity_subscribe_preference_choose.*

class SubscribePreferenceChooseActivity : PaxBaseActivity() {

    fun getLayoutId(): Int = R.layout.activity_subscribe_preference_choose

    override fun getViewBinding(): ViewBinding = ViewBinding { layoutInflater.inflate(getLayoutId(), null) }

    override fun loadData() {

    }

    override fun initView() {
        mContentList.apply {
            // A fixed size lets RecyclerView skip measuring itself again when the adapter's
            // content changes.
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 2)
            adapter = SubscribePreferenceChooseListAdapter()
            addItemDecoration(SpacingItemDecoration(20))
        }
    }
}
