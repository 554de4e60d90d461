// Stands in for CustomCameraView of PictureSelector's camerax module (com.luck.lib.camerax), not
// served here: the in-app camera's view; here only its click entry, which does nothing.
package com.luck.lib.camerax;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class CustomCameraView extends FrameLayout {
    public CustomCameraView(Context context, AttributeSet attrs) { super(context, attrs); }

    public static void a(CustomCameraView cameraView, View view) {
    }
}
