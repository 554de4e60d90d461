// Stands in for Huawei's in-app purchase kit (com.huawei.hms.iap, served only by Huawei's own
// repository): a failed IAP request whose status may carry a screen that resolves it.
package com.huawei.hms.iap;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

public class IapApiException extends ApiException {
    private final Status status;

    public IapApiException(Status status) {
        super(status.getStatusCode(), "IAP request failed");
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
