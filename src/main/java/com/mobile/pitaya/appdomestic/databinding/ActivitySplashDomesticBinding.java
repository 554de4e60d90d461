/*
 * View binding for the domestic splash layout; it holds the root ConstraintLayout and its
 * splashContainer child, and getRoot returns the root for the activity's setContentView.
 */
package com.mobile.pitaya.appdomestic.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivitySplashDomesticBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout splashContainer;

    public ActivitySplashDomesticBinding(ConstraintLayout rootView, ConstraintLayout splashContainer) {
        this.root = rootView;
        this.splashContainer = splashContainer;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
