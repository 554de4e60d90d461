/*
 * Handles both ends of posting a reply to a read mark, and which constructor built it decides the
 * mode. The (adapter, mark, holder) constructor sets mode 0: invoke takes the entered text and
 * passes it to UserThoughtsAdapter.submitReply. The (mark, adapter, holder) constructor sets mode
 * 1: invoke takes the CreateCommentResponse and updates local state. It raises the mark's reply
 * count by one, redraws the holder's row and posts a ReadMarkListUpdateEvent on the default
 * EventBus. invoke always returns Unit.
 */
package com.mobile.shannon.pax.user.userpage;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mobile.shannon.pax.entity.comment.CreateCommentResponse;
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent;
import com.mobile.shannon.pax.entity.read.ReadMark;

public final class ThoughtReplyHandler implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public final int mode;
    public final ReadMark mark;
    public final UserThoughtsAdapter adapter;
    public final BaseViewHolder holder;

    public ThoughtReplyHandler(ReadMark mark, UserThoughtsAdapter userThoughtsAdapter, BaseViewHolder holder) {
        this.mode = 1;
        this.mark = mark;
        this.adapter = userThoughtsAdapter;
        this.holder = holder;
    }

    public ThoughtReplyHandler(UserThoughtsAdapter userThoughtsAdapter, ReadMark mark, BaseViewHolder holder) {
        this.mode = 0;
        this.adapter = userThoughtsAdapter;
        this.mark = mark;
        this.holder = holder;
    }

    @Override
    public final kotlin.Unit invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                // Reply text entered: submit it for this thought
                BaseViewHolder holder = this.holder;
                String text = (String) obj;
                UserThoughtsAdapter.submitReply(this.adapter, this.mark, holder, text);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Reply created: bump the count, refresh the row and notify listeners
                CreateCommentResponse response = (CreateCommentResponse) obj;
                ReadMark it = this.mark;
                // The count is raised before the event is built, so subscribers get the new value;
                // for example, a mark with 4 replies posts 5.
                it.setReplyCount(it.getReplyCount() + 1);
                // The position is read now, not when the handler was made, so if the list has
                // shifted the refresh still hits the row where this item sits.
                int layoutPosition = this.holder.getLayoutPosition();
                this.adapter.notifyItemChanged(layoutPosition);
                org.greenrobot.eventbus.EventBus.getDefault()
                        .post(new ReadMarkListUpdateEvent("reply", "thought", Integer.valueOf(it.getMarkId()),
                        Boolean.valueOf(it.isLike()), Integer.valueOf(it.getLikeCount()),
                        Integer.valueOf(it.getReplyCount())));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
