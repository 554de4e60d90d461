// Stands in for Huawei's app update service (com.huawei.hms.jos, served only by Huawei's own
// repository): without AppGallery no update is found; the check reports a store error.
package com.huawei.hms.jos;

import android.content.Context;

import com.huawei.hms.common.ApiException;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        callBack.onUpdateStoreError(ApiException.NO_HMS);
    }

    /** Never reached: no check delivers an ApkUpgradeInfo. */
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
    }
}
