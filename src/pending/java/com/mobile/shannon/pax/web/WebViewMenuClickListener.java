package com.mobile.shannon.pax.web;

import android.view.View;

import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.chat.deepseek.PageActionHandler;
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
                DiscoverTagController discoverTagController = DiscoverTagController.instance;
                String[] strArr = {this.activity.getString(R.string.open_with_browser), this.activity.getString(R.string.copy_url)};
                DiscoverTagController.showListDialog(discoverTagController, this.activity, null, kotlin.collections.l_2.i(strArr), null, null, new PageActionHandler(24, this.activity), 26);
                return;
            default:
                int i2 = WebViewActivity.initFlag;
                this.activity.finish();
                return;
        }
    }
}
