// Stands in for Huawei's in-app purchase kit (com.huawei.hms.iap.entity, served only by Huawei's
// own repository): the purchase screen, as the status's resolution.
package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Status;

public class PurchaseIntentResult {
    private final Status status;

    public PurchaseIntentResult(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
