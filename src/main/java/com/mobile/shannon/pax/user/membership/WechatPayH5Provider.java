/*
 * Supplies two values for WechatPayH5Activity on demand. Index 0 inflates the common web layout
 * binding, and any other index reads the PAY_INFO extra from the launch intent.
 */
package com.mobile.shannon.pax.user.membership;

import com.mobile.shannon.pax.databinding.ActivityWebCommonBinding;
import com.mobile.shannon.pax.entity.sys.PayInfo;

import java.io.Serializable;

public final class WechatPayH5Provider implements kotlin.jvm.functions.Function0<Object> {
    public final int index;
    public final WechatPayH5Activity activity;

    public WechatPayH5Provider(WechatPayH5Activity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        WechatPayH5Activity wechatPayH5Activity = this.activity;
        switch (i) {
            case 0:
                int bindingFlag = WechatPayH5Activity.DEFAULT_FLAG;
                return ActivityWebCommonBinding.inflate(wechatPayH5Activity.getLayoutInflater());
            default:
                int payInfoFlag = WechatPayH5Activity.DEFAULT_FLAG;
                Serializable serializableExtra = wechatPayH5Activity.getIntent().getSerializableExtra("PAY_INFO");
                // An absent extra, or one of any other Serializable type, yields null, so callers
                // must handle a missing PayInfo.
                if (serializableExtra instanceof PayInfo) {
                    return (PayInfo) serializableExtra;
                }
                return null;
        }
    }
}
