/*
 * Performs one of three splash-screen actions on SplashActivityDomestic, chosen by the type given
 * at construction. Type 0 calls navigateToNext and type 1 finishes the activity, and both return
 * Unit. Any other type inflates activity_splash_domestic and returns its binding after checking
 * that the circular progress view exists.
 */
package com.mobile.pitaya.appdomestic;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.mobile.pitaya.appdomestic.databinding.ActivitySplashDomesticBinding;
import com.mobile.shannon.pax.widget.CircularProgressView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SplashActivityAction implements Function0<Object> {
    public final int type;
    public final SplashActivityDomestic activity;

    public SplashActivityAction(SplashActivityDomestic splashActivityDomestic, int type) {
        this.type = type;
        this.activity = splashActivityDomestic;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        SplashActivityDomestic activity = this.activity;
        switch (this.type) {
            case 0:
                // These locals read DEFAULT_CODE but are never used.
                int nextCode = SplashActivityDomestic.DEFAULT_CODE;
                activity.navigateToNext();
                break;
            case 1:
                int finishCode = SplashActivityDomestic.DEFAULT_CODE;
                activity.finish();
                break;
            default:
                int inflateCode = SplashActivityDomestic.DEFAULT_CODE;
                View inflate = activity.getLayoutInflater().inflate(R.layout.activity_splash_domestic, (ViewGroup) null, false);
                // Throws with the missing view's resource name; inflation alone does not guarantee
                // the view exists.
                if (((CircularProgressView) ViewBindings.findChildViewById(inflate, R.id.mCircleProgressView)) == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.mCircleProgressView)));
                }
                // The root must be a ConstraintLayout and is passed as both binding arguments; the
                // progress view is checked but not kept.
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                return new ActivitySplashDomesticBinding(constraintLayout, constraintLayout);
        }
        // Only types 0 and 1 reach this line.
        return unit;
    }
}
