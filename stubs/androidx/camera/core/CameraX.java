// Stand-in for CameraX's CameraX (camera-core, not among the deps here): the camera instance a
// camera provider starts. No camera runs here.
package androidx.camera.core;

public final class CameraX {
}
