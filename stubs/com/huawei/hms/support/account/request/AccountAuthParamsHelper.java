// Stands in for Huawei's account kit (com.huawei.hms.support.account, served only by Huawei's own
// repository): builds sign-in parameters from a default set.
package com.huawei.hms.support.account.request;

import java.util.HashSet;
import java.util.Set;

public class AccountAuthParamsHelper {
    private final Set<String> scopes;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        scopes = new HashSet<>(params.scopes);
    }

    public AccountAuthParamsHelper setEmail() {
        scopes.add("email");
        return this;
    }

    public AccountAuthParamsHelper setAuthorizationCode() {
        scopes.add("authorization_code");
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams(scopes);
    }
}
