package com.mobile.shannon.pax.entity;

import enumutil.ActionClickListener;

public enum ThirdShareState {
    SUCCESS, FAILURE, CANCELED;

    public static enums.ActionClickListener getEntries() {
        return entries;
    }

    /**
     * Built once from values(), so it lists SUCCESS, FAILURE and CANCELED in that declaration
     * order.
     */
    private static final enums.ActionClickListener entries = ActionClickListener.entriesOf(values());
}
