/*
 * Builds values for LoginActivityDomestic, choosing the work by the type given at construction.
 * Type 0 inflates activity_login_domestic and returns its view binding after checking that the
 * view pager, logo image and magic indicator exist. Any other type returns the two tab titles.
 * invoke returns Object because the two branches produce different types.
 */
package com.mobile.pitaya.appdomestic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.mobile.pitaya.appdomestic.databinding.ActivityLoginDomesticBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class LoginActivityAction implements Function0<Object> {
    public final int type;
    public final LoginActivityDomestic activity;

    public LoginActivityAction(LoginActivityDomestic loginActivityDomestic, int type) {
        this.type = type;
        this.activity = loginActivityDomestic;
    }

    @Override
    public final Object invoke() {
        LoginActivityDomestic activity = this.activity;
        switch (this.type) {
            case 0:
                // Read but never used.
                int bindingMode = LoginActivityDomestic.DEFAULT_MODE;
                View inflate = activity.getLayoutInflater().inflate(R.layout.activity_login_domestic, (ViewGroup) null, false);
                // Tracks which required view is being checked, so the exception names the first
                // one missing; for example, with a present pager and logo but no indicator it ends
                // as magic_indicator1.
                int missingId = R.id.viewPager;
                if (((ViewPager) ViewBindings.findChildViewById(inflate, R.id.viewPager)) != null) {
                    missingId = R.id.logoView;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.logoView);
                    if (imageView != null) {
                        // The root is assumed to be a LinearLayout; any other root type throws
                        // ClassCastException here.
                        LinearLayout linearLayout = (LinearLayout) inflate;
                        if (((MagicIndicator) ViewBindings.findChildViewById(inflate, R.id.magic_indicator1)) != null) {
                            // The root is passed twice and the logo image once; the pager and
                            // indicator are checked for existence but are not stored in the
                            // binding.
                            return new ActivityLoginDomesticBinding(linearLayout, imageView, linearLayout);
                        }
                        missingId = R.id.magic_indicator1;
                    }
                }
                // Reached only when a check fails, with the resource name of the view that failed.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            default:
                int titlesMode = LoginActivityDomestic.DEFAULT_MODE;
                // The order is the pages' order: code login first, then password login.
                return CollectionsKt.listOf(new String[]{activity.getString(R.string.log_in_with_code), activity.getString(R.string.log_in_with_password)});
        }
    }
}
