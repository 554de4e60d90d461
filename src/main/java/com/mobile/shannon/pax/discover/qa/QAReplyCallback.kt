package com.mobile.shannon.pax.discover.qa

import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.BasicResponse
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.read.BookPart
import com.mobile.shannon.pax.entity.read.BookPartContent
import com.mobile.shannon.pax.entity.resource.FontItem
import com.mobile.shannon.pax.read.appearance.ReadFontListAdapter
import com.mobile.shannon.pax.read.bookread.BookReadActivity
import com.mobile.shannon.pax.read.bookread.BookReadUserInfoListener
import com.mobile.shannon.pax.read.bookread.ItemChangedNotifyCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Several single-argument callbacks share this class; kind selects which one runs.
class QAReplyCallback private constructor(
    val kind: Int,
    val index: Int,
    val target: Any?,
    val payload: Any?
) : (Any?) -> Unit {

    /**
     * Kind 2 stores a loaded book part. index is the part position and payload is the scope used
     * for the refresh.
     */
    constructor(index: Int, activity: BookReadActivity, scope: CoroutineScope) :
        this(2, index, activity, scope)

    /**
     * Kind 0 handles a reply deletion result. index carries the readMarkId and payload the
     * replyId.
     */
    constructor(fragment: QAFragment, readMarkId: Int, replyId: Int?) :
        this(0, readMarkId, fragment, replyId)

    override fun invoke(rsp: Any?) {
        when (kind) {
            0 -> {
                // The cast only asserts the type. Any other response type throws a
                // ClassCastException.
                rsp as BasicResponse
                val fragment = target as QAFragment
                SharedPrefsUtils.showToast(fragment.getString(R.string.delete_success))
                fragment.reloadData()
                // The list reloads first, then the event carries the readMarkId along with
                // the deleted replyId.
                org.greenrobot.eventbus.EventBus.getDefault().post(
                    ReadMarkListUpdateEvent(
                        type = "delete_reply",
                        readMarkId = index,
                        replyId = payload as Int?
                    )
                )
            }
            // Kind 1 (a font pick) is a lambda in ReadAppearanceConfig.showFontChooseMenu.
            else -> {
                val content = rsp as BookPartContent?
                if (content != null) {
                    // Content is stored into the cached part only when its part id is one of
                    // the current book's. A null parts list or null part is skipped.
                    if (content.partId.startsWith(BookReadUserInfoListener.currentBook.bookId, false)) {
                        val parts: List<BookPart?>? = BookReadUserInfoListener.currentBook.parts
                        if (parts != null) {
                            val part = parts[index]
                            if (part != null) {
                                part.content = content.content
                            }
                        }
                    }
                    val activity = target as BookReadActivity
                    // Rows are one ahead of part indices, so part 3 is row 4. The refresh runs on
                    // Dispatchers.Main and only while that row lies within
                    // visibleStart..visibleEnd.
                    if (index + 1 in activity.visibleStart..activity.visibleEnd) {
                        (payload as CoroutineScope).launch(
                            Dispatchers.Main,
                            block = ItemChangedNotifyCoroutine(activity, index)
                        )
                    }
                }
            }
        }
    }
}
