package pax.app.shared.core.helpeachother.taskdetail

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.pax.common.core.controller.CommunityController
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.ReloadCommunityEvent
import com.mobile.shannon.pax.helpeachother.taskdetail.AskingActivity
import com.mobile.shannon.pax.helpeachother.taskdetail.AskingFormActivity
import com.mobile.shannon.pax.helpeachother.taskdetail.TaskStatusCompletedFragment
import com.mobile.shannon.pax.share.ShareUtils
import java.io.File
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/** Downloads the helper's file into the task's download path (the bar follows), then offers to open it. */
class DownloadClickListener(private val fragment: TaskStatusCompletedFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.launch {
            val file = File(fragment.getDownloadPath())
            val saved = CommunityController.downloadFile(fragment.mAsking.id, file) { fragment.mDownloadProgress = it }
            if (!saved) return@launch
            fragment.downloaded = true
            fragment.requireView().findViewById<View>(R.id.mDownloadBtn).visibility = View.GONE
            fragment.requireView().findViewById<View>(R.id.mOpenBtn).visibility = View.VISIBLE
        }
    }
}

/** Opens the downloaded file (the system's share sheet picks the app). */
class OpenClickListener(private val fragment: TaskStatusCompletedFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.downloaded) File(fragment.getDownloadPath()).let { ShareUtils.shareFile(fragment.requireActivity(), it.path, it.name, fragment.mAsking.title) }
    }
}

/** The asker accepts the help: the task is done. */
class OkClickListener(private val fragment: TaskStatusCompletedFragment) : View.OnClickListener {
    override fun onClick(v: View) = answer(fragment, true)
}

/** The asker refuses the help (a complaint): the task is refused. */
class ComplaintClickListener(private val fragment: TaskStatusCompletedFragment) : View.OnClickListener {
    override fun onClick(v: View) = answer(fragment, false)
}

private fun answer(fragment: TaskStatusCompletedFragment, accepted: Boolean) {
    fragment.launch {
        CommunityController.answerHelp(fragment.mAsking.id, accepted) {
            EventBus.getDefault().post(ReloadCommunityEvent())
            fragment.requireActivity().finish()
        }
    }
}

/** The file expired: asking again. */
class AskHelpClickListener(private val fragment: TaskStatusCompletedFragment) : View.OnClickListener {
    override fun onClick(v: View) = AskingActivity.start(fragment.requireContext(), AskingFormActivity.DEFAULT_ASKING_CATEGORY,
        AskingFormActivity.DEFAULT_ASKING_TYPE, AskingFormActivity.DEFAULT_ASKING_LANGUAGE, -1)
}

/** The cover over an expired file takes every touch. */
class WhiteCoverTouchListener private constructor() : View.OnTouchListener {
    companion object {
        val instance = WhiteCoverTouchListener()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent) = true
}
