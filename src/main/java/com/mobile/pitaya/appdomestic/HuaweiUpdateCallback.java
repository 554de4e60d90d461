/*
 * Receives the results of a Huawei app-update check. Three callbacks only log their argument.
 * onUpdateInfo reads status, fail cause, fail reason and the compulsory-cancel flag from the
 * intent and logs them. When the intent carries an ApkUpgradeInfo, it shows the update dialog on
 * the stored activity.
 */
package com.mobile.pitaya.appdomestic;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;

public final class HuaweiUpdateCallback implements CheckUpdateCallBack {
    /**
     * Used both as the context for the update client and as the host of the dialog.
     */
    public final Activity activity;

    public HuaweiUpdateCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMarketInstallInfo(Intent intent) {
        Log.e("HuaweiLianYunManager", String.valueOf("onMarketInstallInfo:" + intent));
    }

    @Override
    public final void onMarketStoreError(int i) {
        Log.e("HuaweiLianYunManager", String.valueOf("onMarketStoreError:" + i));
    }

    @Override
    public final void onUpdateInfo(Intent intent) {
        Log.e("HuaweiLianYunManager", String.valueOf("onUpdateInfo:" + String.valueOf(intent != null ? intent.getExtras() : null)));
        // A null intent is logged as "null" above and then ignored.
        if (intent == null) {
            return;
        }
        // -99 is the fallback when the intent has no such extra, so it appears in the log when the
        // field is absent.
        Log.i("HuaweiLianYunManager", String.valueOf("check update status is:" + intent.getIntExtra("status", -99)));
        int intExtra = intent.getIntExtra("failcause", -99);
        String stringExtra = intent.getStringExtra("failreason");
        // Read only for the final log line; it changes no behavior.
        boolean booleanExtra = intent.getBooleanExtra("compulsoryUpdateCancel", false);
        Log.i("HuaweiLianYunManager", String.valueOf("rtnCode = " + intExtra + ", rtnMessage = " + stringExtra));
        Serializable serializableExtra = intent.getSerializableExtra("updatesdk_update_info");
        // instanceof is false for null, so the dialog is only shown when an upgrade info object is
        // present.
        if (serializableExtra instanceof ApkUpgradeInfo) {
            Activity activity = this.activity;
            JosApps.getAppUpdateClient(activity).showUpdateDialog(activity, (ApkUpgradeInfo) serializableExtra, false);
            Log.i("HuaweiLianYunManager", "check update success and there is a new update");
        }
        Log.i("HuaweiLianYunManager", String.valueOf("check update isExit=" + booleanExtra));
    }

    @Override
    public final void onUpdateStoreError(int i) {
        Log.e("HuaweiLianYunManager", String.valueOf("onUpdateStoreError:" + i));
    }
}
