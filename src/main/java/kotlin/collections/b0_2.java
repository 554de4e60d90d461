package kotlin.collections;

import android.content.Context;
import android.provider.Settings;

/** The device record DeviceIdTask reads: {@code a} is the one kept, {@code a(context)} makes it from the device's id. */
public final class b0_2 {
    public static b0_2 a;
    public final String deviceId;

    private b0_2(String deviceId) {
        this.deviceId = deviceId;
    }

    public static b0_2 a(Context context) {
        return new b0_2(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
