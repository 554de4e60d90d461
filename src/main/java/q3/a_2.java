package q3;

import android.content.Context;
import android.hardware.Camera;

/** The camera's auto focus: c starts it, d stops it. */
public class a_2 {
    private final Camera camera;

    public a_2(Context context, Camera camera) {
        this.camera = camera;
    }

    public void c() {
        camera.autoFocus(null);
    }

    public void d() {
        camera.cancelAutoFocus();
    }
}
