package core.pax.app.module.study.exam

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.exam.ExamTypeEntity
import com.mobile.shannon.pax.study.examination.ExamAdapter

// The other version's clicks of an exam card (ExamAdapter; not in the sources, written from their
// callers): they hand the tap to the adapter's own item listeners.

/** The cover: a tap on the card. */
class ExamImageClickListener(private val helper: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        helper.getView<View>(R.id.mExamContainer).performClick()
    }
}

/** The card: the adapter's item click (its exam list). */
class ExamItemClickListener(private val adapter: ExamAdapter, private val exam: ExamTypeEntity) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onItemClickListener?.onItemClick(adapter, v, adapter.data.indexOf(exam))
    }
}

/** The card's more button: the adapter's long click (the card's options). */
class ExamDetailClickListener(private val adapter: ExamAdapter, private val exam: ExamTypeEntity) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onItemLongClickListener?.onItemLongClick(adapter, v, adapter.data.indexOf(exam))
    }
}
