package com.mobile.pitaya.appdomestic;

import com.huawei.hms.support.account.service.AccountAuthService;
import com.mobile.shannon.pax.controllers.DeviceUtils;

import kotlin.text.StringsKt;

/**
 * Huawei account sign-in: the auth service of the sign-in under way, and whether this build is
 * the Huawei channel's (the only one that offers it).
 */
public final class HuaweiAuthHolder {
    public static AccountAuthService authService;

    /**
     * Any throwable while reading the channel yields false, so this never throws.
     */
    public static boolean isHuaweiLianYunEnabled() {
        boolean enabled = false;
        try {
            enabled = StringsKt.equals(DeviceUtils.INSTANCE.getChannel(), "huaweilianyun", false);
            return enabled;
        } catch (Throwable th) {
            return enabled;
        }
    }
}
