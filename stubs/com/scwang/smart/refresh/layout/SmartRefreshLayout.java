// Stands in for SmartRefreshLayout 2.x (io.github.scwang90:refresh-layout-kernel), which is not in
// the offline repository here: a layout around one content view that the user pulls to refresh or
// to load more. This stand-in lays out its content as a FrameLayout and keeps the switches the app
// sets; it has no pull gestures, header or footer, so finishing a refresh or load-more has no
// spinner to end.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SmartRefreshLayout extends FrameLayout {
    protected boolean mEnableRefresh = true, mEnableLoadMore = false, mEnableAutoLoadMore = true;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /** Whether reaching the end of the content loads more by itself. */
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        return this;
    }
}
