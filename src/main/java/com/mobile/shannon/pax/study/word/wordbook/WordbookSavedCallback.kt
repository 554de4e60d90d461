package com.mobile.shannon.pax.study.word.wordbook

import com.mobile.shannon.pax.entity.event.CustomWordBookUpdateEvent
import com.mobile.shannon.pax.entity.word.CustomWordBookResponse
import com.mobile.shannon.pax.util.dialog.DialogHelper
import org.greenrobot.eventbus.EventBus

/**
 * A custom word book was saved (the words as sent): the loading dialog goes, the word book lists
 * hear of it (action "add" for a new book, "update" for an edited one) and the page closes.
 */
class WordbookSavedCallback(val activity: AddCustomWordbookActivity, val words: List<String>) : (CustomWordBookResponse) -> Unit {

    constructor(words: List<String>, activity: AddCustomWordbookActivity) : this(activity, words)

    override fun invoke(response: CustomWordBookResponse) {
        DialogHelper.dismissLoading()
        EventBus.getDefault().post(CustomWordBookUpdateEvent(if (activity.wordbookId > 0) "update" else "add"))
        activity.finish()
    }
}
