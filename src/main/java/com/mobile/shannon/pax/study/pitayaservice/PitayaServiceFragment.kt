/*
 * Shows the service list in a fragment. initView gives mContentList a CenterLinearLayoutManager
 * and returns early when there is no activity. initData runs the repository query inside launch,
 * and each callback installs a new PitayaServiceAdapter with its own footer. Coming back from the
 * payment page triggers a reload through the EventBus subscriber, and every onResume reports an
 * exposure event.
 */
package com.mobile.shannon.pax.study.pitayaservice

import android.view.View
import com.mobile.shannon.pax.controllers.AnalyticsReporter as AnalysisTracker
import base.shared.app.core.data.ExpertReviewRepository
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.BackFromWechatPayPageEvent
import com.mobile.shannon.pax.media.audioplay.CenterLinearLayoutManager
import kotlinx.android.synthetic.main.fragment_vocabulary_rewrite_product.*
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe as m

class PitayaServiceFragment : PaxBaseFragment() {
    override fun initData() {
        launch {
            ExpertReviewRepository.queryPitayaServiceList { response ->
                mContentList.apply {
                    // A new adapter replaces the old one on every response, so a reload rebuilds
                    // the rows and the footer rather than appending to them.
                    adapter = PitayaServiceAdapter(response).apply {
                        setOnItemClickListener { _, _, position -> getItem(position) }
                        // The footer belongs to this new adapter, so repeated loads never stack
                        // extra footers.
                        addFooterView(
                            View.inflate(activity, R.layout.item_common_service_footer, null)
                        )
                    }
                }
            }
        }
    }

    override fun initView() {
        // Without an attached activity the list keeps no layout manager, and the activity!! below
        // is only reached after this check.
        activity ?: return
        mContentList.apply {
            setHasFixedSize(true)
            layoutManager = CenterLinearLayoutManager(activity!!)
        }
    }

    /**
     * The MAIN thread mode means initData is started from the main thread.
     */
    @m(threadMode = ThreadMode.MAIN)
    fun onReceiveBackFromWechatPayPageEventEvent(event: BackFromWechatPayPageEvent) {
        // Reloads the whole list after returning from the payment page.
        initData()
    }

    override fun getLayoutId() = R.layout.fragment_vocabulary_rewrite_product

    override fun onResume() {
        super.onResume()
        // This is reported on every resume, not only on first display.
        AnalysisTracker.report(
            AnalysisCategory.STUDY,
            AnalysisEvent.PITAYA_SERVICE_EXPOSE,
            null,
            true
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
