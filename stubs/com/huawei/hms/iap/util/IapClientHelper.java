// Stands in for Huawei's in-app purchase kit (com.huawei.hms.iap.util, served only by Huawei's own
// repository). No HMS screen ever ran, so a result is the cancel code and carries no carrier.
package com.huawei.hms.iap.util;

import android.content.Intent;

public class IapClientHelper {
    public static final int ORDER_STATE_CANCEL = 60000;

    public static int parseRespCodeFromIntent(Intent data) {
        return ORDER_STATE_CANCEL;
    }

    public static String parseCarrierIdFromIntent(Intent data) {
        return null;
    }
}
