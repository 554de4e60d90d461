// Stands in for Huawei's in-app purchase kit (com.huawei.hms.iap.entity, served only by Huawei's
// own repository): asks for the purchases the account owns and has not consumed.
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
    private int priceType;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public int getPriceType() {
        return priceType;
    }
}
