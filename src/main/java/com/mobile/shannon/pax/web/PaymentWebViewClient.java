package com.mobile.shannon.pax.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mobile.shannon.base.utils.SharedPrefsUtils;
import com.mobile.shannon.pax.R;

import kotlin.text.StringsKt;

import java.util.HashMap;

public final class PaymentWebViewClient extends WebViewClient {
    public final BasePaymentWebViewActivity activity;

    public PaymentWebViewClient(BasePaymentWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // String.valueOf turns a null request or URL into the text "null", which matches no prefix
        // below and so reaches the scheme check.
        String uri = String.valueOf(request != null ? request.getUrl() : null);
        if (StringsKt.startsWith(uri, "weixin://wap/pay?", false)) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(uri));
                this.activity.startActivity(intent);
                return true;
            } catch (Throwable th) {
                SharedPrefsUtils.showToast(this.activity.getString(R.string.wechat_app_not_found_pay_hint));
                return true;
            }
        } else if (StringsKt.startsWith(uri, "alipays://platformapi/startapp?", false)) {
            try {
                // Flag 1 is Intent.URI_INTENT_SCHEME, so the alipays URI is parsed as an intent
                // URI. Adding the browsable category and clearing the component keep the result
                // from naming an explicit target.
                Intent parseUri = Intent.parseUri(uri, 1);
                parseUri.addCategory("android.intent.category.BROWSABLE");
                parseUri.setComponent(null);
                this.activity.startActivity(parseUri);
                return true;
            } catch (Throwable th2) {
                SharedPrefsUtils.showToast(this.activity.getString(R.string.alipay_app_not_found_pay_hint));
                return true;
            }
        } else if (StringsKt.startsWith(uri, "intent://", false)) {
            return super.shouldOverrideUrlLoading(view, request);
        } else {
            Uri url;
            String scheme;
            // A null request, URL or scheme becomes the empty scheme, so the comparisons never see
            // null and such requests take the outside-intent path.
            if (request == null || (url = request.getUrl()) == null || (scheme = url.getScheme()) == null) {
                scheme = "";
            }
            if (!scheme.equals("http") && !scheme.equals("https")) {
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.VIEW");
                intent2.setData(request != null ? request.getUrl() : null);
                intent2.addCategory("android.intent.category.BROWSABLE");
                intent2.setComponent(null);
                intent2.setSelector(null);
                // 268435456 is FLAG_ACTIVITY_NEW_TASK (0x10000000).
                intent2.addFlags(268435456);
                this.activity.startActivity(intent2);
                return true;
            } else if (view != null) {
                String valueOf = String.valueOf(request != null ? request.getUrl() : null);
                HashMap<String, String> hashMap = new HashMap<>();
                // The Referer can only be attached by reloading through loadUrl with headers.
                // Returning true stops the WebView from also loading the original request without
                // it.
                hashMap.put("Referer", "https://www.webapp.example");
                view.loadUrl(valueOf, hashMap);
                return true;
            } else {
                return true;
            }
        }
    }
}
