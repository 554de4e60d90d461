package com.mobile.shannon.pax.user.userpage;

import com.mobile.shannon.pax.PaxApplication;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent;
import com.mobile.shannon.pax.entity.read.ReadMark;
import com.mobile.shannon.pax.read.ReadMarkDeletedNotifierKt;

/**
 * No-argument callback: mode 0 hands the mark to the adapter's action handler, and any other mode
 * runs the after-delete path.
 */
public final class ThoughtActionTask implements kotlin.jvm.functions.Function0<Object> {
    public final int mode;
    public final UserThoughtsAdapter adapter;
    public final ReadMark mark;

    public ThoughtActionTask(UserThoughtsAdapter authorV2, ReadMark readMark, int i) {
        this.mode = i;
        this.adapter = authorV2;
        this.mark = readMark;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ReadMark readMark = this.mark;
        UserThoughtsAdapter authorV2 = this.adapter;
        switch (this.mode) {
            case 0:
                UserThoughtsAdapter.handleThoughtAction(readMark, authorV2);
                return unit;
            default: {
                // Thought deleted: drop it from the list and notify listeners
                // Removes the first element equal to the mark. If none matches, the list stays as
                // it was but the refresh and event still go out.
                authorV2.getData().remove(readMark);
                // The whole list is redrawn because the removed row's position is not kept.
                authorV2.notifyDataSetChanged();
                ReadMarkDeletedNotifierKt.handleReadMarkDeleted(PaxApplication.getPaxApplication(), readMark.readMarkId(), "thought");
                return unit;
            }
        }
    }
}
