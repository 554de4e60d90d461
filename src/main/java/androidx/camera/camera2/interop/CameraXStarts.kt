package androidx.camera.camera2.interop

import androidx.camera.core.CameraX
import androidx.camera.core.impl.Config
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter

/** The camera provider's start, which `e` hands its completer to: there is no camera to start, so it completes at once. */
fun ProcessCameraProvider.Companion.a(
    provider: ProcessCameraProvider,
    completer: CallbackToFutureAdapter.Completer<Void>,
    cameraX: CameraX
): Any {
    completer.set(null)
    return "ProcessCameraProvider-initialize"
}

/** Copies an option matched in the source configuration into the builder's options (`e`'s matcher). */
@Suppress("UNCHECKED_CAST")
fun CaptureRequestOptions.Builder.Companion.a(builder: CaptureRequestOptions.Builder, source: Config, option: Config.Option<*>): Boolean {
    builder.mutableConfig.insertOption(option as Config.Option<Any?>, source.retrieveOption(option))
    return true
}
