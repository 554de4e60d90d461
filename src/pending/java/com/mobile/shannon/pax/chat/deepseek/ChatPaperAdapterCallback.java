package com.mobile.shannon.pax.chat.deepseek;

import com.mobile.shannon.pax.entity.algo.ChatMessage;

/**
 * Kind 0 runs handleMessageAction; any other value runs handleMessageExtraAction, both with the
 * same message and position.
 */
public final class ChatPaperAdapterCallback implements k6.p_2 {
    /** Selects which adapter handler this callback runs. */
    public final int kind;
    public final ChatPaperAdapter this$0;
    public final ChatMessage $chatMessage;

    public ChatPaperAdapterCallback(ChatPaperAdapter chatPaperAdapter, ChatMessage chatMessage, int i) {
        kind = i;
        this.this$0 = chatPaperAdapter;
        this.$chatMessage = chatMessage;
    }

    @Override
    public final Object invoke(Object obj, Object label) {
        int kind = this.kind;
        // The first argument must be an Integer position; a null here fails on unboxing.
        int position = (Integer) obj;
        String text = (String) label;
        ChatPaperAdapter adapter = this.this$0;
        switch (kind) {
            case 0:
                ChatPaperAdapter.handleMessageAction(adapter, $chatMessage, position);
                return z5.l_2.a;
            default:
                ChatPaperAdapter.handleMessageExtraAction(adapter, $chatMessage, position);
                return z5.l_2.a;
        }
    }
}
