/*
 * Shows the membership purchase or upgrade web page inside the payment web-view base activity. The
 * page URL, web view, container and title view all come from one lazily inflated common web layout
 * binding. It posts a MembershipPageCalledEvent when its views are set up and a
 * RequestUserInfoRefreshEvent each time the activity finishes.
 */
package com.mobile.shannon.pax.user.membership;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.appfunc.AppEnvironment;
import com.mobile.shannon.pax.databinding.ActivityWebCommonBinding;
import com.mobile.shannon.pax.entity.event.MembershipPageCalledEvent;
import com.mobile.shannon.pax.entity.event.RequestUserInfoRefreshEvent;
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator;
import com.mobile.shannon.pax.web.BasePaymentWebViewActivity;
import com.mobile.shannon.pax.web.PaxNativeWebView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;

public final class MembershipUpgradeActivity extends BasePaymentWebViewActivity {
    public static final int DEFAULT_FLAG = 0;
    public final String pageTitle = "会员购买/升级页";
    public final String url;
    public final Lazy binding$delegate;

    public MembershipUpgradeActivity() {
        String redirectUrl = AppEnvironment.INSTANCE.getRedirectUrl();
        // Fixed when the activity object is constructed: the environment's redirect URL, then
        // "/?", then whatever ReadMarkNavigator.Companion.buildUrl(null) returns.
        this.url = redirectUrl + "/?" + ReadMarkNavigator.Companion.buildUrl(null);
        // Inflated on first access; every getter below shares that single instance.
        this.binding$delegate = LazyKt.lazy(() -> ActivityWebCommonBinding.inflate(getLayoutInflater()));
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
    public final PaxNativeWebView getWebView() {
        return ((ActivityWebCommonBinding) this.binding$delegate.getValue()).mWebView;
    }

    @Override
    public final void finish() {
        // Posted before super.finish on every finish, including the back-button path set in
        // initViews.
        EventBus.getDefault().post(new RequestUserInfoRefreshEvent());
        super.finish();
    }

    @Override
    public final void setToolbarTitle(String str) {
        // A null or blank title, such as "   ", is ignored, and the title view keeps its previous
        // text.
        if (str != null && !StringsKt.isBlank(str)) {
            ((ActivityWebCommonBinding) this.binding$delegate.getValue()).mTitleTv.setText(str);
        }
    }

    @Override
    public final ViewBinding getViewBinding() {
        return (ActivityWebCommonBinding) this.binding$delegate.getValue();
    }

    @Override
    public final void initViews() {
        // Posted before the base class sets up its views.
        EventBus.getDefault().post(new MembershipPageCalledEvent());
        super.initViews();
        ((ActivityWebCommonBinding) this.binding$delegate.getValue()).mBackBtn.setOnClickListener(v -> finish());
    }

    @Override
    public final String getPageTitle() {
        return this.pageTitle;
    }
}
