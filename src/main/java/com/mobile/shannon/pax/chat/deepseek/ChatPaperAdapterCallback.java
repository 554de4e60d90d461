package com.mobile.shannon.pax.chat.deepseek;

import com.mobile.shannon.pax.entity.algo.ChatMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 runs the AI row's menu pick (handleMenuSelection); any other value the user row's
 * (handleCopySelection), both with the same message and position.
 */
public final class ChatPaperAdapterCallback implements Function2<Object, Object, Unit> {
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
    public final Unit invoke(Object obj, Object label) {
        int kind = this.kind;
        // The first argument must be an Integer position; a null here fails on unboxing.
        int position = (Integer) obj;
        String text = (String) label;
        ChatPaperAdapter adapter = this.this$0;
        switch (kind) {
            case 0:
                ChatPaperAdapter.Companion.handleMenuSelection(adapter, $chatMessage, position);
                return Unit.INSTANCE;
            default:
                ChatPaperAdapter.Companion.handleCopySelection(adapter, $chatMessage, position);
                return Unit.INSTANCE;
        }
    }
}
