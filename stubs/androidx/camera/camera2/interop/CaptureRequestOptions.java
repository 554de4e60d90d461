// Stand-in for CameraX's CaptureRequestOptions (camera-camera2, not among the deps here): its
// Builder keeps the options matched in a source configuration (`a`, camera2/interop/e's matcher).
package androidx.camera.camera2.interop;

import androidx.camera.core.impl.Config;

import java.util.ArrayList;
import java.util.List;

public final class CaptureRequestOptions {
    public static final class Builder {
        final List<Config.Option<?>> options = new ArrayList<>();

        public static boolean a(Builder builder, Config source, Config.Option<?> option) {
            builder.options.add(option);
            return true;
        }
    }
}
