package com.mobile.shannon.pax.chat.deepseek;

import android.view.MotionEvent;
import android.view.View;

import com.mobile.shannon.pax.home.writer.TextInputActivity;
import com.mobile.shannon.pax.user.feedback.FeedBackDetailActivity;

/**
 * One listener shared by several screens. The kind decides what mTarget is cast to, so each kind
 * must be paired with the matching target type or onTouch throws ClassCastException.
 */
public final class ActivityTouchListener implements View.OnTouchListener {
    /** Selects the target type and the action taken on touch. */
    public final int kind;
    public final Object mTarget;

    public ActivityTouchListener(int i, Object obj) {
        this.kind = i;
        this.mTarget = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Object obj = this.mTarget;
        switch (kind) {
            case 0:
                ((ChatPaperFragment) obj).touched = true;
                // Returning false leaves the touch to the view's normal handling; only the two
                // finish() cases consume it.
                return false;
            case 1:
                {
                    int companion = TextInputActivity.COMPANION;
                    ((TextInputActivity) obj).finish();
                    return true;
                }
            case 3:
                {
                    int companion = FeedBackDetailActivity.COMPANION;
                    if (event.getAction() == 0) {
                        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput((FeedBackDetailActivity) obj);
                    }
                    return false;
                }
            // Kind 2, a reading screen's drawer, moved to read.DrawerCloseTouchListener; kind 4,
            // the main screen's slide menu, moved to SlideMenuTouchListener; kind 5, the cover of
            // the expert service page, moved into ExpertServiceQrCodeActivity.initViews.
            default:
                return false;
        }
    }
}
