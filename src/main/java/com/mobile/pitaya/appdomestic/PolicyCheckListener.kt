/*
 * Persists a settings checkbox's state into the "pax_user" preferences. Type 0 stores the box
 * state as AGREE_USER_POLICY, and any other type stores its inverse as ShowWordMasteredHint. Both
 * branches first retarget the shared PrefsHolder state to that file when it points elsewhere.
 */
package com.mobile.pitaya.appdomestic

import android.content.Context
import android.widget.CompoundButton
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.base.utils.SharedPrefsUtils
import prefs.PrefsHolder

class PolicyCheckListener(@JvmField val type: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (type) {
            0 -> {
                // point the shared store at the "pax_user" file before writing
                if (PrefsHolder.spName != "pax_user") {
                    PrefsHolder.sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
                    PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
                    PrefsHolder.spName = "pax_user"
                }
                SharedPrefsUtils.putPref("AGREE_USER_POLICY", isChecked)
            }
            else -> {
                // The value is inverted: checking the box stores false, so the hint is no longer
                // shown, and unchecking stores true.
                val showHint = !isChecked
                // This is the same retargeting as type 0; when spName is already "pax_user", the
                // existing editor is reused.
                if (PrefsHolder.spName != "pax_user") {
                    PrefsHolder.sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
                    PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
                    PrefsHolder.spName = "pax_user"
                }
                SharedPrefsUtils.putPref("ShowWordMasteredHint", showHint)
            }
        }
    }
}
