// Stands in for Huawei's game and app services (com.huawei.hms.jos, served only by Huawei's own
// repository): the sign-in parameters the services start with.
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
    private final AccountAuthParams params;

    public AppParams(AccountAuthParams params) {
        this.params = params;
    }
}
