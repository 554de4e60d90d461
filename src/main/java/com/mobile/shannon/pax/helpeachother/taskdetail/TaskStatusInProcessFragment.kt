/*
 * Shows the title and the type and language tags of a help task that is still in progress. The
 * Asking comes from the "ASKING" fragment argument in onCreate, and initView only writes these
 * three texts.
 */
package com.mobile.shannon.pax.helpeachother.taskdetail

import android.os.Bundle
import android.widget.TextView

import com.mobile.shannon.pax.PaxBaseFragment as BaseFragment
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.community.Asking

/**
 * 帮帮 - 任务状态 - 进行中
 */
class TaskStatusInProcessFragment : BaseFragment() {

    lateinit var mAsking: Asking

    override fun getLayoutId(): Int {
        return R.layout.fragment_task_status_in_process
    }

    override fun initView() {
        requireView().findViewById<TextView>(R.id.mTaskNameTv).text = mAsking.title
        // Uses the application context when the fragment has none, so the tag texts can still be
        // built.
        requireView().findViewById<TextView>(R.id.mTagTv1).text = mAsking.askingType.showText(context
                ?: PaxApplication.sApplication)
        requireView().findViewById<TextView>(R.id.mTagTv2).text = mAsking.askingLanguage.showText(context
                ?: PaxApplication.sApplication)
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument makes this cast throw, since mAsking cannot hold null.
        mAsking = arguments?.getSerializable("ASKING") as Asking
    }
}
