package com.mobile.shannon.pax.read.readmark

import android.content.Context
import com.mobile.shannon.pax.study.examination.ExamNavigator

/**
 * Opens the writing page, the exam list and a thought's detail. The last Int of the writing
 * calls is the callers' default-argument mask: the arguments they pass as null stay unset.
 */
object ActivityLauncher {
    @JvmStatic
    fun startWritingInFolder(context: Context, paxId: Long?, folderId: Long, title: String?, mask: Int) =
        ReadMarkNavigator.startWritingPage(context, paxId, folderId, title)

    @JvmStatic
    fun startWritingDoc(context: Context, paxId: Long, folderId: Long?, title: String?, mask: Int) =
        ReadMarkNavigator.startWritingPage(context, paxId, folderId, title)

    @JvmStatic
    fun startExamList(context: Context, tag: String?, title: String?, type: String?) =
        ExamNavigator.startExamList(context, tag, title, type)

    /** A thought's detail, shown at the reply given (null: at its top). */
    @JvmStatic
    fun startReadMarkDetail(context: Context, readMarkId: Int, replyId: Int?) {
        context.startActivity(
            android.content.Intent(context, ReadMarkDetailActivity::class.java)
                .putExtra("read_mark_id", readMarkId)
                .putExtra("reply_id", replyId)
        )
    }
}
