// Stands in for Huawei's HMS base (com.huawei.hms.common, served only by Huawei's own repository):
// a failed HMS request with its status code. NO_HMS: the stand-ins' status, no HMS Core on the
// device.
package com.huawei.hms.common;

public class ApiException extends Exception {
    public static final int NO_HMS = 907135000;

    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
