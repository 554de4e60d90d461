/*
 * Handles the two debug switches on EnvironmentActivity: mode 0 covers segmentation display, and
 * any other mode covers the network-inspection flag. Each branch first makes sure the "pax_common"
 * preference store is selected, then saves the new state and recolors its label, using the theme
 * text colour when on and gray when off.
 */
package com.mobile.shannon.pax.appfunc

import android.graphics.Color
import android.widget.CompoundButton
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import prefs.PrefsCache
import runtime.AppContextHolder
import app.util2.PaxUtils

class EnvironmentSwitchListener(private val activity: EnvironmentActivity, private val mode: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                // Updates the in-memory AppEnvironment flag as well as the stored value; this
                // branch saves with putBoolean and no restart follows.
                AppEnvironment.showSegmentation = isChecked
                // switch the preference store to "pax_common"
                if (PrefsCache.name != "pax_common") {
                    PrefsCache.sharedPreferences = AppContextHolder.sApplication.getSharedPreferences("pax_common", 0)
                    PrefsCache.editor = PrefsCache.sharedPreferences.edit()
                    PrefsCache.name = "pax_common"
                }
                SharedPrefsUtils.putBoolean("SHOW_SEGMENTATION", isChecked)
                activity.binding.segmentationLabel.setTextColor(if (isChecked) com.bumptech.glide.d_2.h(activity, R.attr.mainTextColor) else Color.GRAY)
            }

            else -> {
                // switch the preference store to "pax_common"
                if (PrefsCache.name != "pax_common") {
                    PrefsCache.sharedPreferences = AppContextHolder.sApplication.getSharedPreferences("pax_common", 0)
                    PrefsCache.editor = PrefsCache.sharedPreferences.edit()
                    PrefsCache.name = "pax_common"
                }
                // This branch stores the flag with putPrefSync, then shows a toast and restarts
                // the app.
                SharedPrefsUtils.putPrefSync(isChecked, "SHOW_CHUCK")
                activity.binding.chuckLabel.setTextColor(if (isChecked) com.bumptech.glide.d_2.h(activity, R.attr.mainTextColor) else Color.GRAY)
                SharedPrefsUtils.showToast(if (isChecked) "打开网络查看" else "关闭网络查看")
                AppUtils.restartApp(PaxUtils.getPaxApplication())
            }
        }
    }
}
