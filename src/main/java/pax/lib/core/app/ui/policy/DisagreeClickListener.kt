package pax.lib.core.app.ui.policy

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog

/**
 * The disagree button of the privacy-policy dialog: runs onDisagree, closes the dialog.
 */
class DisagreeClickListener(val onDisagree: () -> Unit, val dialog: MaterialDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        onDisagree.invoke()
        dialog.dismiss()
    }
}
