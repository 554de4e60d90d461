// Stands in for Huawei's in-app purchase kit (com.huawei.hms.iap.entity, served only by Huawei's
// own repository): consumes the purchase of the given token.
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseReq {
    private String purchaseToken;

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
