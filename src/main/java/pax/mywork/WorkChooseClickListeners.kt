package pax.mywork

import android.view.View
import android.widget.TextView
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.mywork.WorkChooseDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Closes the choose-work sheet. */
class CloseClickListener(private val fragment: WorkChooseDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.dismiss()
}

/** Goes up to the folder the sheet showed before, with its title. */
class BackClickListener(private val fragment: WorkChooseDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.selectedFolderIds.isEmpty()) return
        fragment.folderId = fragment.selectedFolderIds.pop()
        fragment.rootView.findViewById<TextView>(R.id.mTitleTv).text = fragment.folderNames.pop()
        fragment.queryContent()
    }
}

/** The sheet lists folders only, so there is nothing to filter; its button stays hidden. */
class FilterClickListener(private val fragment: WorkChooseDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) = Unit
}

/** Puts the work into the folder shown (store/moveFile) and closes the sheet. */
class ConfirmClickListener(private val fragment: WorkChooseDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val doc = fragment.mCurrentPaxDoc ?: return
        val activity = fragment.requireActivity()
        (activity as CoroutineScope).launch {
            val result = WorkDocManager.moveDocs(listOf(doc.paxId), fragment.folderId, fragment.bizType, null, null)
            if (result is SuccessResult<*>) {
                SharedPrefsUtils.showToast(activity.getString(R.string.move_success))
                fragment.dismiss()
            } else {
                SharedPrefsUtils.showToast(activity.getString(R.string.move_failed))
            }
        }
    }
}
