package dialog

import android.content.Context
import com.mobile.shannon.pax.util.dialog.DialogHelper

/** The loading dialog, under the names the expert review's order page calls. */
object LoadingDialogHelper {
    fun show(context: Context) = DialogHelper.showLoading(context)

    fun dismiss() = DialogHelper.dismissLoading()
}
