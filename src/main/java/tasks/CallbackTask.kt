package tasks

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.comment.CreateCommentResponse
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.read.ReadMarkDetail
import com.mobile.shannon.pax.entity.read.ReadMarkReply
import com.mobile.shannon.pax.entity.user.LoginResponse
import com.mobile.shannon.pax.read.readmark.ReadMarkDetailAdapter
import com.mobile.shannon.pax.read.readmark.ReadMarkMultiItem
import com.mobile.shannon.pax.user.my.MyAdapter
import com.mobile.shannon.pax.util.LanguageUtils
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.internal.Ref

/**
 * type picks the work. 9: the end of a full sync: the sync flag is cleared, so a later account change syncs again, and callback runs.
 * 3: a sentence's translation or analysis shows in its text view (callback), its layout (target) only when there is one; on
 * an English page the leading "#" is drawn as the VIP mark (extra).
 * 19: a reply to a mark's reply was sent (target the ReadMarkDetailAdapter, callback the text, extra the reply answered).
 * 9 (called with an answer): the verify-code sheet's code was right (target the context, callback gets the LoginResponse,
 * extra the sheet's Ref); the first commit's controllers/CallbackTask case 9, moved here.
 * 21: the Me page's bookshelf gets the collection's books (target the MyAdapter, callback the book list, extra the empty hint).
 */
class CallbackTask(val type: Int, private val callback: Any?, private val target: Any? = null, private val extra: Any? = null) : () -> Unit, (Any?) -> Unit {
    constructor(target: Any?, callback: Any?, extra: Any?, type: Int) : this(type, callback, target, extra)

    override fun invoke() {
        WorkDocManager.isSyncing = false
        @Suppress("UNCHECKED_CAST")
        (callback as () -> Unit)()
    }

    override fun invoke(response: Any?) {
        if (type == 3) return showExplanation(response as String?)
        if (type == 19) return onMarkReplyAnswered(response as CreateCommentResponse)
        if (type == 9) return onCodeVerified(response)
        val books = (response as List<*>).mapNotNull { (it as PaxDoc).metadata as? Book }.toMutableList()
        // A "check_all" entry follows the books, so one entry means no book.
        books.add(Book("check_all"))
        (target as MyAdapter).bookShelfAdapter?.setNewData(books)
        (callback as View).setGoneIf(books.size <= 1)
        (extra as View).setVisibleIf(books.size <= 1)
    }

    private fun showExplanation(result: String?) {
        (target as View).setVisibleIf(!result.isNullOrBlank())
        (callback as TextView).text = if (LanguageUtils.isChinese()) result else SpannableString("# $result").apply {
            setSpan(extra, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /** The answer is listed first under the mark, quoting the reply it answers; the mark counts it. */
    private fun onMarkReplyAnswered(commentResponse: CreateCommentResponse) {
        val adapter = target as ReadMarkDetailAdapter
        val detail = adapter.data[0].data as? ReadMarkDetail
        if (detail != null) {
            detail.reply_count = detail.reply_count + 1
        }
        val reply = extra as ReadMarkReply
        val replyContent = "${callback as String?} //@${reply.username}:${reply.content}"
        val user = UserSession.currentUser
        adapter.data.add(1, ReadMarkMultiItem(2, ReadMarkReply(0, commentResponse.id, replyContent, user?.id ?: 0, user?.showName, user?.figureUrl,
            System.currentTimeMillis() / 1000)))
        adapter.notifyDataSetChanged()
        EventBus.getDefault().post(ReadMarkListUpdateEvent("reply", detail?.type, detail?.id))
    }

    private fun onCodeVerified(response: Any?) {
        val loginResponse = response as LoginResponse
        SharedPrefsUtils.showToast((target as Context).getString(R.string.verify_success))
        @Suppress("UNCHECKED_CAST")
        (callback as Function1<Any?, *>?)?.invoke(loginResponse)
        // The dialog reference must be set before the response arrives, or this throws.
        // The toast and the callback have already run by then.
        val dialog = (extra as Ref.ObjectRef<*>).element
            ?: throw UninitializedPropertyAccessException("lateinit property mDialog has not been initialized")
        (dialog as BottomSheetDialog).dismiss()
    }
}
