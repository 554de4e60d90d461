/*
 * Shows the finished file of a help task: its name, size and an icon picked from the file
 * extension, plus download, open, confirm, ask-help and complaint actions. The Asking arrives
 * through the fragment arguments in onCreate, which also checks whether the file already sits at
 * the local download path. initView then reads that flag and the server time to choose between a
 * normal state and an expired, covered state. Download progress goes into the mDownloadProgress
 * property, whose delegate repaints the progress bar and its label.
 */
package com.mobile.shannon.pax.helpeachother.taskdetail

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView

import pax.app.shared.core.helpeachother.taskdetail.DownloadClickListener
import pax.app.shared.core.helpeachother.taskdetail.OkClickListener
import pax.app.shared.core.helpeachother.taskdetail.OpenClickListener
import pax.app.shared.core.helpeachother.taskdetail.AskHelpClickListener
import pax.app.shared.core.helpeachother.taskdetail.ComplaintClickListener
import pax.app.shared.core.helpeachother.taskdetail.WhiteCoverTouchListener
import com.mobile.shannon.pax.appfunc.AppUtils
import app.ext.android.view.visible
import com.mobile.shannon.pax.controllers.UserSession

import com.mobile.shannon.pax.PaxBaseFragment as BaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.community.Asking

import java.io.File

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

import kotlinx.coroutines.launch

/**
 * 帮帮 - 任务状态 - 成品
 */
class TaskStatusCompletedFragment : BaseFragment() {

    companion object {
    }

    /**
     * Set in onCreate from the "ASKING" argument; initView and getDownloadPath read it, so both
     * need onCreate to have run first.
     */
    lateinit var mAsking: Asking

    /**
     * Computed once in onCreate from whether the download target exists as a file; initView only
     * reads it when the view is built.
     */
    var downloaded = false

    /**
     * Mirrors every change of the download progress into the progress bar and its label.
     */
    private class DownloadProgressProperty(
            private val value: Int,
            private val fragment: TaskStatusCompletedFragment
    ) : ObservableProperty<Int>(value) {
        /**
         * Runs only after a new value is assigned, so the views keep their layout defaults until
         * the first assignment. Because it uses requireView, assigning while the fragment has no
         * view throws IllegalStateException.
         */
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            fragment.requireView().findViewById<ProgressBar>(R.id.mDownloadProgressBar).progress = newValue
            fragment.requireView().findViewById<TextView>(R.id.mDownloadProgressTv).text = "$newValue%"
        }
    }

    /**
     * Starts at 0; assigning 45, for example, sets the bar progress to 45 and the label to "45%".
     */
    var mDownloadProgress: Int by DownloadProgressProperty(0, this)

    override fun getLayoutId(): Int {
        return R.layout.fragment_task_status_completed
    }

    override fun initView() {
        requireView().findViewById<TextView>(R.id.mFileNameTV).text = mAsking.fileName
        requireView().findViewById<TextView>(R.id.mFileSizeTV).text = "${getString(R.string.size)}${AppUtils.formatFileSize(mAsking.fileSize)}"
        // The report section is shown only when status equals 3; the expired branch below can hide
        // it again.
        if (mAsking.status == 3) {
            requireView().findViewById<View>(R.id.mReportLayout).visible()
        }

        requireView().findViewById<ImageView>(R.id.mFileTypeIV).setImageResource(
                when {
                    // The match is case-sensitive and tries the branches in order, so "notes.PDF"
                    // gets the unknown icon.
                    mAsking.fileName.endsWith(".pdf") -> {
                        R.drawable.file_pdf
                    }
                    mAsking.fileName.endsWith(".doc") -> {
                        R.drawable.file_doc
                    }
                    mAsking.fileName.endsWith(".docx") -> {
                        R.drawable.file_doc
                    }
                    mAsking.fileName.endsWith(".txt") -> {
                        R.drawable.file_txt
                    }
                    mAsking.fileName.endsWith(".rar") -> {
                        R.drawable.file_zip
                    }
                    mAsking.fileName.endsWith(".zip") -> {
                        R.drawable.file_zip
                    }
                    else -> R.drawable.file_unknown
                }
        )

        // After the deadline, a file that was not downloaded yet is covered and can no longer be fetched
        launch {
            // A task counts as expired only when expireAt is strictly before the server timestamp.
            val isTaskDeadlineExpired = mAsking.expireAt < UserSession.getServerTimestamp()
            // A file that was already downloaded keeps the normal state even after expiry. For
            // example, expired and not downloaded takes the else branch, while expired and
            // downloaded shows the open button.
            if (!isTaskDeadlineExpired || downloaded) {
                requireView().findViewById<LinearLayout>(R.id.mAskHelpLayout).visibility = View.GONE
                requireView().findViewById<View>(R.id.mWhiteCoverView).visibility = View.GONE
                if (downloaded) {
                    requireView().findViewById<ImageView>(R.id.mDownloadBtn).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.mOpenBtn).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<ImageView>(R.id.mDownloadBtn).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.mOpenBtn).visibility = View.GONE
                }
            } else {
                requireView().findViewById<View>(R.id.mWhiteCoverView).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.mWhiteCoverView).setOnTouchListener(WhiteCoverTouchListener.instance)
                requireView().findViewById<CardView>(R.id.mFileContainer).setCardBackgroundColor(Color.parseColor("#22000000"))
                requireView().findViewById<CardView>(R.id.mFileContainer).cardElevation = 0f
                requireView().findViewById<LinearLayout>(R.id.mAskHelpLayout).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.mReportLayout).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.mDownloadBtn).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.mOpenBtn).visibility = View.VISIBLE
                // In this state the open button is visible but only shows the expired text; the
                // download button is hidden.
                requireView().findViewById<TextView>(R.id.mOpenBtn).text = getString(R.string.expired)
            }
        }
        // Each listener is given this fragment, so it can read mAsking, downloaded and
        // getDownloadPath.
        requireView().findViewById<ImageView>(R.id.mDownloadBtn).setOnClickListener(DownloadClickListener(this))
        requireView().findViewById<TextView>(R.id.mOpenBtn).setOnClickListener(OpenClickListener(this))
        requireView().findViewById<TextView>(R.id.mOkBtn).setOnClickListener(OkClickListener(this))
        requireView().findViewById<TextView>(R.id.mAskHelpBtn).setOnClickListener(AskHelpClickListener(this))
        requireView().findViewById<TextView>(R.id.mComplaintBtn).setOnClickListener(ComplaintClickListener(this))
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "ASKING" argument makes the cast of null to the non-null Asking throw, and the
        // fragment fails to create.
        mAsking = arguments?.getSerializable("ASKING") as Asking
        // When there is no context, getDownloadPath returns an empty path, and File("").isFile is
        // false, so downloaded stays false.
        downloaded = File(getDownloadPath()).isFile
    }

    fun getDownloadPath(): String {
        if (context == null) {
            return ""
        }
        return "${context!!.externalCacheDir?.path}${File.separator}" +
                "Downloads${File.separator}" +
                "${mAsking.id}${File.separator}" +
                File(mAsking.fileName).name
    }
}
