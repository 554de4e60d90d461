package com.mobile.shannon.pax.user

import android.view.View
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import core.shared.common.app.data.CommonService
import core.shared.common.base.network.ResultWrapper
import core.shared.common.base.util.ToastHelper
import kotlinx.android.synthetic.main.activity_feed_back.*
import kotlinx.coroutines.launch

class FeedBackActivity : PaxBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_feed_back
    }

    override fun initView() {
        mBackBtn.setOnClickListener {
            finish()
        }

        mSendBtn.setOnClickListener(SendClickListener(this))
    }

    override fun initData() {
    }

    /**
     * Holds the activity to read its inputs and finish it after a successful send.
     */
    class SendClickListener(private val activity: FeedBackActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            val title = activity.mFeedBackTitleEt.text.toString()
            val content = activity.mFeedBackContentEt.text.toString()
            // Blank means empty or whitespace only; the title is checked first, so at most one
            // prompt shows per tap.
            if (title.isBlank()) {
                ToastHelper.show(activity.getString(R.string.please_input_feedback_title))
            } else if (content.isBlank()) {
                ToastHelper.show(activity.getString(R.string.please_input_feedback_content))
            } else {
                activity.launch {
                    val result = CommonService.feedback(title, content)
                    // Only a Success result toasts and closes; any other result leaves the screen
                    // open with the input kept.
                    if (result is ResultWrapper.Success) {
                        ToastHelper.show(activity.getString(R.string.feedback_success))
                        activity.finish()
                    }
                }
            }
        }
    }
}
