// Stands in for Huawei's in-app purchase kit (com.huawei.hms.iap, served only by Huawei's own
// repository). No purchase screen can run without HMS Core, so every purchase result reads as
// cancelled: nothing is paid.
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;

public class IapClient {
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(IapClientHelper.ORDER_STATE_CANCEL);
    }
}
