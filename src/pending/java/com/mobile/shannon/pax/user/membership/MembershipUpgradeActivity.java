package com.mobile.shannon.pax.user.membership;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.appfunc.AppEnvironment;
import com.mobile.shannon.pax.databinding.ActivityWebCommonBinding;
import com.mobile.shannon.pax.entity.event.MembershipPageCalledEvent;
import com.mobile.shannon.pax.entity.event.RequestUserInfoRefreshEvent;
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator;
import com.mobile.shannon.pax.study.ItemCallbackAdapter;
import com.mobile.shannon.pax.web.BasePaymentWebViewActivity;
import com.mobile.shannon.pax.web.PaxWebView;

import app.dispatch.ClickHandler;

import i8.d_2;

import s6.e;

import z5.h_2;

/**
 * Web page for buying or upgrading membership. Payment handling comes from
 * BasePaymentWebViewActivity.
 */
public final class MembershipUpgradeActivity extends BasePaymentWebViewActivity {
    public static final int DEFAULT_FLAG = 0;
    public final String pageTitle = "会员购买/升级页";
    public final String url;
    public final h_2 binding$delegate;

    public MembershipUpgradeActivity() {
        String redirectUrl = AppEnvironment.getRedirectUrl();
        // The URL is built once at construction from the redirect URL, "/?" and
        // ReadMarkNavigator.buildUrl(null), so later environment changes don't affect this
        // instance.
        this.url = android.support.v4.media.a_2.D(redirectUrl, "/?", ReadMarkNavigator.buildUrl(null));
        this.binding$delegate = new h_2(new ItemCallbackAdapter(16, this));
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final View getContainerView() {
        return ((ActivityWebCommonBinding) binding$delegate.getValue()).mContainer;
    }

    @Override
    public final PaxWebView getWebView() {
        return ((ActivityWebCommonBinding) this.binding$delegate.getValue()).mWebView;
    }

    @Override
    public final void finish() {
        // A RequestUserInfoRefreshEvent is sent on every finish, before the activity closes.
        d_2.b().e(new RequestUserInfoRefreshEvent());
        super.finish();
    }

    @Override
    public final void setToolbarTitle(String str) {
        // A null title, or one rejected by e.A, leaves the current title unchanged.
        if (str != null && !e.A(str)) {
            ((ActivityWebCommonBinding) this.binding$delegate.getValue()).mTitleTv.setText(str);
        }
    }

    @Override
    public final ViewBinding getViewBinding() {
        return (ActivityWebCommonBinding) this.binding$delegate.getValue();
    }

    @Override
    public final void initViews() {
        // MembershipPageCalledEvent is sent before super.initViews(), so it goes out before the
        // base setup runs.
        d_2.b().e(new MembershipPageCalledEvent());
        super.initViews();
        ((ActivityWebCommonBinding) this.binding$delegate.getValue()).mBackBtn.setOnClickListener(new ClickHandler(29, this));
    }

    @Override
    public final String getPageTitle() {
        return this.pageTitle;
    }
}
