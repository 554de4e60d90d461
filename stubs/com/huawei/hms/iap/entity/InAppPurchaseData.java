// Stands in for Huawei's in-app purchase kit (com.huawei.hms.iap.entity, served only by Huawei's
// own repository): a purchase's JSON data, read.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    private final String purchaseToken;

    public InAppPurchaseData(String json) throws JSONException {
        this.purchaseToken = new JSONObject(json).optString("purchaseToken");
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
