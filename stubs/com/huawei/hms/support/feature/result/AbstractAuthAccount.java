// Stands in for Huawei's account kit (com.huawei.hms.support.feature.result, served only by
// Huawei's own repository): a signed-in account.
package com.huawei.hms.support.feature.result;

public abstract class AbstractAuthAccount {
    protected String authorizationCode;

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
