// Stands in for MobTech's MobPush (com.mob.pushsdk, served only by the vendor's own repository).
// It keeps what the app sets (icon, alias, receivers); no push service runs, so no message ever
// reaches the receivers.
package com.mob.pushsdk;

import java.util.ArrayList;
import java.util.List;

public class MobPush {
    private static final List<MobPushReceiver> receivers = new ArrayList<>();
    private static int notifyIcon;
    private static String alias;

    public static void setNotifyIcon(int iconRes) {
        notifyIcon = iconRes;
    }

    public static void addPushReceiver(MobPushReceiver receiver) {
        receivers.add(receiver);
    }

    public static void setAlias(String newAlias) {
        alias = newAlias;
    }

    public static String getAlias() {
        return alias;
    }
}
