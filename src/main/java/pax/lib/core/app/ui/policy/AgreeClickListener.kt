/*
 * Records privacy-policy consent when the agree button is tapped, both in PaxPrefs and as a flag
 * in the "pax_user" preferences file, then runs the caller's action and closes the dialog.
 */
package pax.lib.core.app.ui.policy

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.controllers.PaxPrefs
import prefs.PrefsHolder

/**
 * The agree button of the privacy-policy dialog: stores the consent, runs onAgree, closes the dialog.
 */
class AgreeClickListener(val onAgree: () -> Unit, val dialog: MaterialDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        PaxPrefs.policyAgree = true
        // 切换到 pax_user 偏好文件
        if (PrefsHolder.spName != "pax_user") {
            // Mode 0 is MODE_PRIVATE; sharedPreferences, editor and spName change together, so the
            // synchronous consent write below goes to "pax_user".
            val sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", 0)
            PrefsHolder.sharedPreferences = sharedPreferences
            PrefsHolder.editor = sharedPreferences.edit()
            PrefsHolder.spName = "pax_user"
        }
        SharedPrefsUtils.putPrefSync(true, "PITAYA_POLICY_AGREE")
        onAgree.invoke()
        // Dismissed last, after onAgree has run.
        dialog.dismiss()
    }
}
