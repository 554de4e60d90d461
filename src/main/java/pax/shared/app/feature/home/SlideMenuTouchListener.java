package pax.shared.app.feature.home;

import android.view.MotionEvent;
import android.view.View;

import slidemenu.SlideMenuPresenter;

/** Touch listener of the slide menu's drawer layout: a touch that reaches it closes the menu. */
public final class SlideMenuTouchListener implements View.OnTouchListener {
    public final SlideMenuPresenter mTarget;

    public SlideMenuTouchListener(SlideMenuPresenter presenter) {
        this.mTarget = presenter;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // An action of 0 is ACTION_DOWN, so the drawers close once per gesture rather than on
        // every move event.
        if (event.getAction() == 0) {
            mTarget.getDrawerLayout().closeDrawers();
        }
        return false;
    }
}
