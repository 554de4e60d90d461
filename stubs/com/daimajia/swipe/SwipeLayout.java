// Stand-in for com.daimajia.swipe.SwipeLayout (AndroidSwipeLayout, not served here): only the
// members the program calls.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves the surface view (the last child) back over the bottom views. */
    public void close(boolean smooth, boolean notify) {
        if (getChildCount() == 0) return;
        android.view.View surface = getChildAt(getChildCount() - 1);
        if (smooth) surface.animate().translationX(0f).translationY(0f);
        else {
            surface.setTranslationX(0f);
            surface.setTranslationY(0f);
        }
    }
}
