/*
 * Handles clicks on one conversation row of the chat history screen; each instance holds that
 * activity and one ChatConversation. Kind 0 posts a ChatConversationEnterEvent for the
 * conversation on the default EventBus and closes the history screen. Kind 1, and every other
 * kind, first stores the conversation as the activity's selectedConversation and then simulates a
 * tap on the edit or the delete button, so that button's own handler acts on it.
 */
package com.mobile.shannon.pax.chat.deepseek;

import android.view.View;

import com.mobile.shannon.pax.entity.algo.ChatConversation;
import com.mobile.shannon.pax.entity.event.ChatConversationEnterEvent;

public final class ChatConversationClickListener implements View.OnClickListener {
    /** Selects which action this listener performs on click. */
    public final int kind;
    public final ChatPaperHistoryActivity this$0;
    public final ChatConversation $chatConversation;

    /**
     * Kind is the last argument here; the two-argument constructor below always sets kind 0.
     */
    public ChatConversationClickListener(ChatPaperHistoryActivity chatPaperHistoryActivity, ChatConversation chatConversation, int i) {
        this.kind = i;
        this.this$0 = chatPaperHistoryActivity;
        this.$chatConversation = chatConversation;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                org.greenrobot.eventbus.EventBus.getDefault().post(new ChatConversationEnterEvent(this.$chatConversation));
                this.this$0.finish();
                return;
            case 1:
                {
                    ChatPaperHistoryActivity activity = this.this$0;
                    // Stored before performClick because performClick runs the edit button's
                    // listener at once, and the selection must already be in place by then.
                    activity.selectedConversation = $chatConversation;
                    activity.getBinding().mEditBtn.performClick();
                    return;
                }
            // Any kind other than 0 and 1 lands here and triggers delete, not only kind 2.
            default:
                {
                    ChatPaperHistoryActivity activity = this.this$0;
                    activity.selectedConversation = $chatConversation;
                    activity.getBinding().mDeleteBtn.performClick();
                    return;
                }
        }
    }

    /**
     * Shorthand for kind 0, the click that enters the conversation.
     */
    public ChatConversationClickListener(ChatConversation chatConversation, ChatPaperHistoryActivity chatPaperHistoryActivity) {
        this.kind = 0;
        this.$chatConversation = chatConversation;
        this.this$0 = chatPaperHistoryActivity;
    }
}
