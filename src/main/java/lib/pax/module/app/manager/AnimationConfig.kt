package lib.pax.module.app.manager

import android.provider.Settings
import com.mobile.shannon.pax.PaxApplication

/** Whether the device runs without animations (its animator duration scale set to off). */
object AnimationConfig {
    fun isAnimationDisabled(): Boolean =
        Settings.Global.getFloat(PaxApplication.sApplication.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f
}
