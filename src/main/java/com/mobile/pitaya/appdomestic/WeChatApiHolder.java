/*
 * Holds one WeChat API client, created and registered with the app id when the class first loads,
 * and offers a helper that appends the current time to a string.
 */
package com.mobile.pitaya.appdomestic;

import com.mobile.shannon.pax.PaxApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public abstract class WeChatApiHolder {
    public static final IWXAPI api;

    static {
        PaxApplication paxApplication = PaxApplication.getPaxApplication();
        IWXAPI createWXAPI = WXAPIFactory.createWXAPI(paxApplication, "YOUR_WECHAT_APP_ID", false);
        createWXAPI.registerApp("YOUR_WECHAT_APP_ID");
        api = createWXAPI;
    }

    /**
     * Plain concatenation with epoch milliseconds, for example "abc" at 1234 ms gives "abc1234"; a
     * null str becomes "null1234".
     */
    public static String appendTimestamp(String str) {
        return str + System.currentTimeMillis();
    }
}
