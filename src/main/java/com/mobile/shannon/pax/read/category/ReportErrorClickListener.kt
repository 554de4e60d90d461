package com.mobile.shannon.pax.read.category

import android.content.Context
import android.content.Intent
import android.view.View
import com.mobile.shannon.pax.read.bookread.BookReadUserInfoListener as BookReadDataManager
import com.mobile.shannon.pax.user.feedback.ReportErrorActivity

/**
 * The catalogue's report button (app/dispatch/ClickHandler's case 19, moved here): opens the error
 * report on the book being read, with the part the catalogue has selected.
 */
class ReportErrorClickListener(val target: DirectoryFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val this_ = target
        // Locate the part currently being read to attach it to the error report
        val partNo = try {
            if (this_.expandableAdapter != null) {
                // With the expandable list, the selected index is mapped to the pageNo of
                // the part that contains it; otherwise the category list's selected index
                // is used as is.
                BookReadDataManager.currentBook.parts?.find { part ->
                    part.contains(this_.expandableAdapter!!.selectedChapter)
                }?.pageNo
            } else {
                this_.categoryAdapter?.selectedPosition
            }
        } catch (e: Throwable) {
            null
        }
        val activity: Context? = this_.requireActivity()
        val readId = BookReadDataManager.currentBook.id()
        val readTitle = BookReadDataManager.currentBook.title()
        val extraInfo = try {
            "\u5f53\u524d\u9605\u8bfb\u4f4d\u7f6e\uff1a\u7b2c $partNo Part\u9644\u8fd1"
        } catch (e: Throwable) {
            ""
        }
        if (activity != null) {
            val intent = Intent(activity, ReportErrorActivity::class.java)
            // ReportErrorActivity reads these extras by key, so the key strings must match
            // on both sides.
            intent.putExtra("read_id", readId)
            intent.putExtra("read_type", "book")
            intent.putExtra("read_title", readTitle)
            intent.putExtra("extra_info", extraInfo)
            activity.startActivity(intent)
        }
    }
}
