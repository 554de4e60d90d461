package tasks

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession as UserManager
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.comment.CreateCommentResponse
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.read.ReadMarkDetail
import com.mobile.shannon.pax.entity.read.ReadMarkReply
import com.mobile.shannon.pax.entity.user.LoginResponse
import com.mobile.shannon.pax.read.readmark.ReadMarkDetailAdapter
import com.mobile.shannon.pax.read.readmark.ReadMarkMultiItem as ReadMarkDetailItem
import com.mobile.shannon.pax.user.my.MyAdapter
import com.mobile.shannon.pax.util.LanguageUtils
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf
import org.greenrobot.eventbus.EventBus
import span.VipDrawableSpan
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

    @Suppress("UNCHECKED_CAST")
    override fun invoke(response: Any?) {
        when (type) {
            // controllers/CallbackTask's case 21, moved here.
            21 -> {
                val docList = response as List<PaxDoc>
                val adapter = target as MyAdapter
                val bookAdapter = adapter.bookShelfAdapter
                if (bookAdapter != null) {
                    val books = docList.map { it.metadata as? Book }.filterNotNull().toMutableList()
                    books.add(Book("check_all"))
                    bookAdapter.setNewData(books)
                }
                // A "check_all" entry is always appended after the books. A size of 1 therefore
                // means no real books, and a missing adapter also counts as empty.
                val empty = adapter.bookShelfAdapter?.data.isNullOrEmpty() || adapter.bookShelfAdapter?.data!!.size <= 1
                (callback as RecyclerView).setGoneIf(empty)
                (extra as View).setVisibleIf(empty)
            }

            // controllers/CallbackTask's case 19, moved here.
            19 -> {
                val commentResponse = response as CreateCommentResponse
                val adapter = target as ReadMarkDetailAdapter
                // This expects the detail item at index 0. The new reply goes in at index 1, so
                // the newest reply sits directly under it.
                val detail = adapter.data[0].data as? ReadMarkDetail
                if (detail != null) {
                    detail.reply_count = detail.reply_count + 1
                }
                val reply = extra as ReadMarkReply
                val username = reply.username
                val content = reply.content
                val builder = StringBuilder()
                builder.append(callback as String?).append(" //@").append(username).append(":")
                val replyContent = builder.append(content).toString()
                adapter.data.add(
                    1,
                    ReadMarkDetailItem(
                        2,
                        ReadMarkReply(
                            0,
                            commentResponse.id,
                            replyContent,
                            UserManager.userInfo?.id ?: 0,
                            UserManager.userInfo?.showName,
                            UserManager.userInfo?.figureUrl,
                            System.currentTimeMillis() / 1000,
                        ),
                    ),
                )
                adapter.notifyDataSetChanged()
                // The event is posted after the local list has changed, so listeners see the new
                // reply id.
                EventBus.getDefault().post(ReadMarkListUpdateEvent(type = "reply", readMarkId = commentResponse.id))
            }

            9 -> onCodeVerified(response)

            // controllers/CallbackTask's case 3, moved here.
            3 -> {
                val result = response as String?
                (target as ViewGroup).setVisibleIf(!result.isNullOrBlank())
                val textView = callback as TextView
                if (LanguageUtils.isChinese()) {
                    textView.text = result
                } else {
                    val sb = SpannableString("# " + result)
                    // The span covers index 0 to 1, which is only the '#' of the "# " prefix.
                    sb.setSpan(extra as VipDrawableSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    textView.text = sb
                }
            }
        }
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
