package core.app.main.base.exam.listener

import android.view.View
import android.widget.ImageView
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.exam.PassageCorrectionPartInfo
import com.mobile.shannon.pax.examination.passagecorrect.PassageCorrectionAdapter
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView

/** A sentence's write button: the sentence (or the user's correction) to edit; the edit is kept and shown as a diff. */
class CorrectionClickListener(
    private val adapter: PassageCorrectionAdapter, private val info: PassageCorrectionPartInfo,
    private val nodeTv: GetWordTextView, private val resetBtn: ImageView
) : View.OnClickListener {
    override fun onClick(v: View) {
        DialogHelper.showInputDialog(v.context, v.context.getString(R.string.correct_sentence), info.userCorrection ?: info.content ?: "", null) {
            info.userCorrection = it
            adapter.notifyDataSetChanged()
        }
    }
}

/** A sentence's reset button: the user's correction is dropped. */
class ResetClickListener(
    private val resetBtn: ImageView, private val adapter: PassageCorrectionAdapter,
    private val info: PassageCorrectionPartInfo, private val nodeTv: GetWordTextView
) : View.OnClickListener {
    override fun onClick(v: View) {
        info.userCorrection = null
        adapter.notifyDataSetChanged()
    }
}
