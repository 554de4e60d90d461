package q3;

import android.hardware.Camera;

/** The camera configuration. */
public class b {
    /** Puts the torch on or off in the parameters. */
    public void a(Camera.Parameters parameters, boolean torch, boolean safeMode) {
        parameters.setFlashMode(torch ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
    }
}
