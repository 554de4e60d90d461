// Stands in for Xiaomi's MiPush SDK (com.xiaomi.mipush.sdk, a vendor download): a push message,
// carried in an intent's extras under "key_message", with its extra fields.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {
    private HashMap<String, String> extra = new HashMap<>();

    public Map<String, String> getExtra() {
        return extra;
    }
}
