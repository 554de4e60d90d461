/*
 * Applies a response to ReadMarkDetailActivity, with cbType choosing the case. With 0, the loaded
 * ReadMarkDetail is stored on the activity and used to set the header views. A row list is built
 * from it, a new ReadMarkDetailAdapter is attached, and the list is refreshed. With any other
 * value, a "like" ReadMarkListUpdateEvent is posted.
 */
package com.mobile.shannon.pax.read.readmark

import androidx.recyclerview.widget.RecyclerView
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.BasicResponse
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.read.ReadMarkDetail
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.CopyOnWriteArrayList
import ui.extensions.setInvisibleIf
import ui.extensions.setVisibleIf

internal class ReadMarkDetailCallback(private val activity: ReadMarkDetailActivity, private val cbType: Int) : (Any?) -> Unit {

    override fun invoke(response: Any?) {
        when (cbType) {
            // 0: the detail has been loaded
            0 -> {
                // The cast throws ClassCastException for other types. The detail is stored before
                // the views below read it.
                val h1 = response as ReadMarkDetail
                activity.detail = h1

                val mark = activity.binding.i
                val detail = activity.detail

                // only the author's own mark shows this view
                mark.setInvisibleIf(detail == null || detail.uid != UserSession.currentUserId())

                val title = activity.binding.h
                title.setVisibleIf(true)
                // Only type "question" selects the question title and answer hint; any other type
                // gets the thought strings.
                title.text = activity.getString(if (h1.type == "question") R.string.question_detail else R.string.thought_detail)

                val edit = activity.binding.c
                edit.text = activity.getString(if (activity.detail?.type == "question") R.string.write_answer else R.string.write_a_friendly_comment)

                // The header row comes first, then one type-2 row per reply. A type-3 placeholder
                // is added only when reply_list is null or empty, so 2 replies give 3 rows and
                // none gives 2.
                val list = CopyOnWriteArrayList<ReadMarkMultiItem>()
                list.add(ReadMarkMultiItem(1, h1))

                h1.reply_list?.forEach {
                    list.add(ReadMarkMultiItem(2, it))
                }
                if (h1.reply_list.isNullOrEmpty()) {
                    list.add(ReadMarkMultiItem(3, h1.type))
                }

                val list2: RecyclerView = activity.binding.g
                val adapter2 = ReadMarkDetailAdapter(list)
                // Each item type is mapped to its layout before the adapter is attached.
                adapter2.addItemType(3, R.layout.view_empty_readmark_detail)
                adapter2.addItemType(1, R.layout.item_read_mark_detail_content)
                adapter2.addItemType(2, R.layout.item_read_mark_detail_reply)
                activity.adapter = adapter2

                // markType is set before the adapter goes onto the RecyclerView and refreshList
                // runs.
                adapter2.markType = activity.markTypeLazy.value
                list2.adapter = adapter2
                activity.refreshList()
            }
            // otherwise: the like request has finished
            else -> {
                // The response is only checked by this cast; the event carries the detail's type,
                // or "" and its id.
                val h1 = response as BasicResponse
                EventBus.getDefault().post(ReadMarkListUpdateEvent("like", activity.detail?.type ?: "", activity.detail?.id))
            }
        }
    }

}
