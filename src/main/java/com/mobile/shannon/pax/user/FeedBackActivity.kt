/*
 * Collects a feedback title and body, checks that neither is blank, and submits them through
 * UserSession together with the picked image paths turned into files. The send runs in a coroutine
 * started on the activity, and the screen closes only when the result is a SuccessResult; any
 * other result leaves the input in place.
 */
package com.mobile.shannon.pax.user

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.controllers.UserSession
import kotlinx.android.synthetic.main.activity_feed_back.*
import kotlinx.coroutines.launch

class FeedBackActivity : PaxBaseActivity() {

    /** The pictures picked for the feedback, and their list (DiscoverDeferredAction's case 8). */
    val selectedImages = ArrayList<String>()
    var imageAdapter: com.mobile.shannon.pax.user.feedback.FeedbackImageAdapter? = null

    /** The picked pictures and their list, by the names the picker's result (ResultCallback 22) uses. */
    val updateTaskProgress get() = selectedImages
    /**
     * Like updateTaskProgress, this getter hands back the field itself rather than a copy, so a
     * change made through either name shows in the other.
     */
    val adapter get() = imageAdapter

    override fun getViewBinding(): ViewBinding = ViewBinding { layoutInflater.inflate(R.layout.activity_feed_back, null) }

    override fun initView() {
        mBackBtn.setOnClickListener {
            finish()
        }

        mSendBtn.setOnClickListener(SendClickListener(this))
    }

    override fun initData() {
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, FeedBackActivity::class.java))
        }
    }

    class SendClickListener(private val activity: FeedBackActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            val title = activity.mFeedBackTitleEt.text.toString()
            val content = activity.mFeedBackContentEt.text.toString()
            // The title is checked first, so when both fields are blank only the title prompt
            // appears.
            if (title.isBlank()) {
                SharedPrefsUtils.showToast(activity.getString(R.string.please_input_feedback_title))
            } else if (content.isBlank()) {
                SharedPrefsUtils.showToast(activity.getString(R.string.please_input_feedback_content))
            } else {
                activity.launch {
                    // distinct drops repeated paths before they are mapped to File, so picking the
                    // same image twice attaches it once: [a, a, b] sends two files.
                    val result = UserSession.submitWithAttachments(title, content, ArrayList(activity.selectedImages.distinct().map { java.io.File(it) }))
                    if (result is SuccessResult) {
                        SharedPrefsUtils.showToast(activity.getString(R.string.feedback_success))
                        activity.finish()
                    }
                }
            }
        }
    }
}
