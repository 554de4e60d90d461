// Stands in for MobTech's MobPush (com.mob.pushsdk, served only by the vendor's own repository):
// a notification message, carried in an intent's extras under "msg", with its extra fields.
package com.mob.pushsdk;

import java.io.Serializable;
import java.util.HashMap;

public class MobPushNotifyMessage implements Serializable {
    private HashMap<String, String> extrasMap = new HashMap<>();

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }
}
