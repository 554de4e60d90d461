package kotlin.collections;

import android.util.Log;

/** Reports a failure of a module's call (DeviceIdTask's device id) to the log. */
public final class y_2 {
    public static void g(Object source, String module, String call, String error) {
        Log.w(module, call + " failed: " + error);
    }
}
