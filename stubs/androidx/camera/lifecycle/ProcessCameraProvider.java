// Stand-in for CameraX's ProcessCameraProvider (camera-lifecycle, not among the deps here), with
// the start that camera2/interop/e hands its completer to (`a`). There is no camera to start, so
// the start completes at once.
package androidx.camera.lifecycle;

import androidx.camera.core.CameraX;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ProcessCameraProvider {
    public static Object a(ProcessCameraProvider provider, CallbackToFutureAdapter.Completer<Void> completer, CameraX cameraX) {
        completer.set(null);
        return "ProcessCameraProvider-initialize";
    }
}
