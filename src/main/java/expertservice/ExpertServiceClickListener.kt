package expertservice

import android.view.View
import com.mobile.shannon.pax.appfunc.AppUtils
import com.mobile.shannon.pax.user.pitayaservice.expertreview.ExpertServiceQrCodeActivity

/** The expert service page's buttons: 0 closes it, 1 copies the service's WeChat ID. */
class ExpertServiceClickListener(private val activity: ExpertServiceQrCodeActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.finish()
            1 -> AppUtils.copyToClipboard(activity, "examplehelper")
        }
    }
}
