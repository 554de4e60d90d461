/*
 * Closes every open drawer of the given layout when a touch starts, and leaves the touch
 * unconsumed so the view still handles it.
 */
package com.mobile.shannon.pax.read;

import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/** Touch listener of a reading screen's drawer layout (ActivityTouchListener's kind 2). */
public final class DrawerCloseTouchListener implements View.OnTouchListener {
    public final DrawerLayout mTarget;

    public DrawerCloseTouchListener(DrawerLayout drawerLayout) {
        this.mTarget = drawerLayout;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Action 0 is MotionEvent.ACTION_DOWN, so the drawers close once per gesture, not on each
        // move.
        if (event.getAction() == 0) {
            mTarget.closeDrawers();
        }
        // False leaves the event unconsumed.
        return false;
    }
}
