package com.mobile.shannon.pax.chat.deepseek

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.algo.ChatConversation
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A long press on a history row (ChatHistoryLongClickListener, which shows the loading dialog
 * first): the rename / delete menu for that conversation (PaxActionLambda's kind 3, moved here).
 * Written from its caller.
 */
class ConversationLongClickTask(
    private val argument: ChatConversation,
    private val target: ChatPaperHistoryActivity,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The loading dialog is closed before the menu opens.
        DialogHelper.dismissLoading()
        val conversation = argument
        val activity = target
        activity.selectedConversation = conversation
        val titles = arrayOf(
            activity.getString(R.string.rename), activity.getString(
            R.string.delete))
        MaterialDialog(activity).show {
            listItems(items = titles.asList()) { _, which, _ -> activity.onMenuPicked(which) }
        }
    }
}
