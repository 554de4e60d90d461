// Stands in for Huawei's account kit (com.huawei.hms.support.account.result, served only by
// Huawei's own repository): a signed-in Huawei ID.
package com.huawei.hms.support.account.result;

import com.huawei.hms.support.feature.result.AbstractAuthAccount;

public class AuthAccount extends AbstractAuthAccount {
}
