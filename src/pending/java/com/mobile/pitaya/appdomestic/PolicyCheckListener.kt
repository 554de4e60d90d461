package com.mobile.pitaya.appdomestic

import android.content.Context
import android.widget.CompoundButton
import app.AppGlobals
import com.mobile.shannon.base.utils.SharedPrefsUtils
import prefs.PrefsStore

/**
 * Type 0 stores the user-policy agreement; any other type stores the mastered-word hint flag.
 */
class PolicyCheckListener(@JvmField val type: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (type) {
            0 -> {
                // point the shared store at the "pax_user" file before writing
                if (PrefsStore.currentName != "pax_user") {
                    PrefsStore.sharedPreferences = AppGlobals.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
                    // The editor has to come from the newly loaded preferences, so it is created
                    // only after they are replaced.
                    PrefsStore.editor = PrefsStore.sharedPreferences.edit()
                    PrefsStore.currentName = "pax_user"
                }
                SharedPrefsUtils.putPref("AGREE_USER_POLICY", isChecked)
            }
            else -> {
                // The stored value is inverted: checking the box turns the hint off.
                val showHint = !isChecked
                // Same file switch as in branch 0, so both branches write to "pax_user".
                if (PrefsStore.currentName != "pax_user") {
                    PrefsStore.sharedPreferences = AppGlobals.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
                    PrefsStore.editor = PrefsStore.sharedPreferences.edit()
                    PrefsStore.currentName = "pax_user"
                }
                SharedPrefsUtils.putPref("ShowWordMasteredHint", showHint)
            }
        }
    }
}
