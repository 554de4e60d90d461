// Stands in for Huawei's account kit (com.huawei.hms.support.account, served only by Huawei's own
// repository): the sign-in service; without HMS Core its sign-in fails, and its sign-in screen
// (an HMS Core activity) is not installed.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {
    private final AccountAuthParams params;

    public AccountAuthService(AccountAuthParams params) {
        this.params = params;
    }

    public Task<AuthAccount> silentSignIn() {
        return Task.failed(new ApiException(ApiException.NO_HMS, "HMS Core is not available"));
    }

    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.signIn");
    }
}
