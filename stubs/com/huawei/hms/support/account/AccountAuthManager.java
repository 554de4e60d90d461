// Stands in for Huawei's account kit (com.huawei.hms.support.account, served only by Huawei's own
// repository). Without HMS Core no Huawei account can sign in: every sign-in task fails.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {
    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService(params);
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        return Task.failed(new ApiException(ApiException.NO_HMS, "HMS Core is not available"));
    }
}
