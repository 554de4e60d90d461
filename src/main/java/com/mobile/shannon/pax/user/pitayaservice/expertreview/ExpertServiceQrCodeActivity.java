/*
 * Shows a half-translucent expert-service contact page whose theme follows the device's dark mode.
 * The layout binding and the header text come from LazyValue factories, which run only on first
 * use. initViews registers touch and click handlers on the bound views and fills two of them with
 * text, choosing the description by the app language. Every close, including the one triggered by
 * touching the view bound as f, ends with a fade transition.
 */
package com.mobile.shannon.pax.user.pitayaservice.expertreview;

import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.PaxBaseActivity;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.DeviceUtils;
import com.mobile.shannon.pax.databinding.ActivityExpertReviewTaskReleaseBinding;
import com.mobile.shannon.pax.util.LanguageUtils;

import lazyinit.LazyValue;

import expertservice.ExpertServiceClickListener;
import expertservice.ExpertServiceValueFactory;

public final class ExpertServiceQrCodeActivity extends PaxBaseActivity {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public final String englishDescription = "The services are provided by human experts. Please add  ExampleHelper (WeChat ID)  to discuss your specific needs.";

    public final String chineseDescription = "为人工服务，请添加示例客服(微信号:examplehelper)，沟通您的具体需求。 ";

    public final String pageTitle = "人工服务二维码页";

    /**
     * Built by factory index 2 on the first getValue call; both uses cast the result to String, so
     * that factory must return a String.
     */
    public final LazyValue headerText = new LazyValue(new ExpertServiceValueFactory(this, 2));

    /**
     * Factory index 0 must produce an ActivityExpertReviewTaskReleaseBinding, because getBinding
     * casts to it; the layout is inflated only on the first getBinding call.
     */
    public final LazyValue binding = new LazyValue(new ExpertServiceValueFactory(this, 0));

    public final LazyValue secondaryLazy = new LazyValue(new ExpertServiceValueFactory(this, 1));

    @Override
    public final String getPageTitle() {
        return this.pageTitle;
    }

    @Override
    public final void applyTheme() {
        setTheme(getThemeResId());
    }

    public final int getThemeResId() {
        // In dark mode the dark half-translucent style is used, and in any other mode the light
        // one; applyTheme passes the result straight to setTheme.
        return DeviceUtils.INSTANCE.isDarkMode() ? R.style.HalfTranslucentActivityThemeDark : R.style.HalfTranslucentActivityThemeLight;
    }

    public final ActivityExpertReviewTaskReleaseBinding getBinding() {
        return (ActivityExpertReviewTaskReleaseBinding) this.binding.getValue();
    }


    @Override
    public final void finish() {
        super.finish();
        // Called after super.finish so that the fade-in/fade-out pair replaces the default exit
        // animation for this close.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public final ViewBinding getViewBinding() {
        return getBinding();
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews() {
        // Returning true consumes the event, so any touch on f closes the page instead of being
        // passed on to other handlers.
        getBinding().f.setOnTouchListener((v, event) -> {
            finish();
            return true;
        });
        getBinding().b.setOnClickListener(new ExpertServiceClickListener(this, 0));
        // An empty listener still makes c clickable, so taps on c are consumed here and do not
        // pass to its parent.
        getBinding().c.setOnClickListener(v -> {
        });
        getBinding().h.setText((String) this.headerText.getValue());
        // In Chinese the header text is placed before the Chinese description, so header "X"
        // yields "X" followed by the description. Any other language shows only the English
        // description, without the header.
        getBinding().d.setText(LanguageUtils.INSTANCE.isChinese() ? new StringBuilder((String) this.headerText.getValue()).append(this.chineseDescription).toString() : this.englishDescription);
        getBinding().g.setOnClickListener(new ExpertServiceClickListener(this, 1));
    }

}
