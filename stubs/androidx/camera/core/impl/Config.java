// Stand-in for CameraX's Config (camera-core, not among the deps here): an option of a camera
// configuration, and the matcher that walks a configuration's options. No camera runs here.
package androidx.camera.core.impl;

public interface Config {
    interface Option<T> {
    }

    interface OptionMatcher {
        boolean onOptionMatched(Option<?> option);
    }
}
