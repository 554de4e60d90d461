// Stands in for CameraX 1.2's SettableSurface (androidx.camera:camera-core 1.2.x, not served here;
// the served 1.6.1 names that surface edge SurfaceEdge).
package androidx.camera.core.processing

typealias SettableSurface = SurfaceEdge
