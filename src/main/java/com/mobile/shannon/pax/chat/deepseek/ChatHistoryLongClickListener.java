package com.mobile.shannon.pax.chat.deepseek;

import android.view.View;

import com.mobile.shannon.pax.entity.algo.ChatConversation;
import com.mobile.shannon.pax.util.dialog.DialogHelper;

import java.util.HashMap;

/**
 * For kind 0, the target is a ChatPaperHistoryActivity and the payload a ChatConversation.
 * (A word book row's long press is WordListAdapter.selectWord.)
 */
public final class ChatHistoryLongClickListener implements View.OnLongClickListener {
    /** Selects which action this listener performs on long click. */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ChatHistoryLongClickListener(int i, Object target, Object payload) {
        this.kind = i;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final boolean onLongClick(View view) {
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    HashMap dialogs = DialogHelper.INSTANCE.getDialogsByContext();
                    ChatPaperHistoryActivity activity = (ChatPaperHistoryActivity) target;
                    // The loading dialog is shown before the task is launched.
                    DialogHelper.INSTANCE.showLoading(activity);
                    kotlinx.coroutines.BuildersKt.launch(activity, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ConversationLongClickTask((ChatConversation) payload, activity, null));
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            default:
                return false;
        }
    }
}
