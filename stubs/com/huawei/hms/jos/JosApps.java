// Stands in for Huawei's game and app services (com.huawei.hms.jos, served only by Huawei's own
// repository): hands out the app client and the update client.
package com.huawei.hms.jos;

import android.app.Activity;

public class JosApps {
    public static JosAppsClient getJosAppsClient(Activity activity) {
        return new JosAppsClient();
    }

    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient();
    }
}
