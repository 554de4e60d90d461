/*
 * Shows an Asking routed here by its status: a status line, its title and tag texts, and a button
 * that starts a new asking with default settings. The Asking arrives in the fragment arguments, is
 * read in onCreate, and is then used by initView.
 */
package com.mobile.shannon.pax.helpeachother.taskdetail

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.TextView
import com.mobile.shannon.pax.PaxBaseFragment as BaseFragment
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.community.Asking

@SuppressLint("SetTextI18n")
class TaskStatusAbortedFragment : BaseFragment() {
    lateinit var mAsking: Asking

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAsking = arguments?.getSerializable("ASKING") as Asking
    }


    override fun getLayoutId(): Int {
        return R.layout.f_task_status_aborted
    }

    override fun initView() {
        // Status 6 shows the closed text; every other status, including 5, which
        // TaskDetailActivity also sends here, shows the rejected text.
        requireView().findViewById<TextView>(R.id.mTaskStatusTV).text = if (mAsking.status == 6) {
            getString(R.string.task_closed)
        } else {
            getString(R.string.task_rejected)
        }

        requireView().findViewById<TextView>(R.id.mTaskNameTv).text = mAsking.title

        // Falls back to the application context when the fragment is not attached, so showText
        // always gets a Context.
        requireView().findViewById<TextView>(R.id.mTagTv1).text = mAsking.askingType.showText(context ?: PaxApplication.sApplication)
        requireView().findViewById<TextView>(R.id.mTagTv2).text = mAsking.askingLanguage.showText(context ?: PaxApplication.sApplication)

        requireView().findViewById<TextView>(R.id.mAskHelpBtn).setOnClickListener {
            // Starts a fresh asking from AskingFormActivity's default constants rather than from
            // anything in mAsking.
            AskingActivity.start(context
                ?: PaxApplication.sApplication, AskingFormActivity.DEFAULT_ASKING_CATEGORY, AskingFormActivity.DEFAULT_ASKING_TYPE, AskingFormActivity.DEFAULT_ASKING_LANGUAGE, -1)
        }
    }

    override fun initData() {
    }
}
