package tasks

import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.TextView
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.comment.CreateCommentResponse
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.read.ReadMarkDetail
import com.mobile.shannon.pax.entity.read.ReadMarkReply
import com.mobile.shannon.pax.read.readmark.ReadMarkDetailAdapter
import com.mobile.shannon.pax.read.readmark.ReadMarkMultiItem
import com.mobile.shannon.pax.user.my.MyAdapter
import com.mobile.shannon.pax.util.LanguageUtils
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf
import org.greenrobot.eventbus.EventBus

/**
 * type picks the work. 9: the end of a full sync: the sync flag is cleared, so a later account change syncs again, and callback runs.
 * 3: a sentence's translation or analysis shows in its text view (callback), its layout (target) only when there is one; on
 * an English page the leading "#" is drawn as the VIP mark (extra).
 * 19: a reply to a mark's reply was sent (target the ReadMarkDetailAdapter, callback the text, extra the reply answered).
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
}
