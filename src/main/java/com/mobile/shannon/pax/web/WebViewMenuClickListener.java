/*
 * Click listener for a WebViewActivity whose action depends on id. Id 0 shows a two-option chooser
 * (open with browser, copy URL) through DiscoverTagController and forwards the picked option and
 * its source to the activity's onMenuPicked. Any other id finishes the activity.
 */
package com.mobile.shannon.pax.web;

import android.view.View;

import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.discover.DiscoverTagController;

public final class WebViewMenuClickListener implements View.OnClickListener {
    public final int id;
    public final WebViewActivity activity;

    public WebViewMenuClickListener(WebViewActivity webViewActivity, int i) {
        this.id = i;
        this.activity = webViewActivity;
    }

    @Override
    public void onClick(View view) {
        switch (this.id) {
            case 0:
                int i = WebViewActivity.initFlag;
                DiscoverTagController discoverTagController = DiscoverTagController.INSTANCE;
                String[] strArr = {this.activity.getString(R.string.open_with_browser), this.activity.getString(R.string.copy_url)};
                // The lambda returns Unit because the chooser takes a Kotlin function type.
                // onMenuPicked gets the same two arguments the chooser passes.
                discoverTagController.showTypeChoose(this.activity, null, java.util.Arrays.asList(strArr), null, null, (which, from) -> {
                    this.activity.onMenuPicked(which, from);
                    return kotlin.Unit.INSTANCE;
                });
                return;
            default:
                int i2 = WebViewActivity.initFlag;
                this.activity.finish();
                return;
        }
    }
}
