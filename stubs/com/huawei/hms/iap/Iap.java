// Stands in for Huawei's in-app purchase kit (com.huawei.hms.iap, served only by Huawei's own
// repository): hands out the IAP client.
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {
    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
