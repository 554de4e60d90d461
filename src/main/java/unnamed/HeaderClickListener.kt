package unnamed

import android.view.View
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.mywork.MyWorkListActivity
import com.mobile.shannon.pax.read.guide.PcAppAboutActivity
import prefs.PrefsHolder

/** The PC-app hint above My works' list: 0 opens the PC app page, 1 closes the hint for good. */
class HeaderClickListener(val kind: Int, val activity: MyWorkListActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            PcAppAboutActivity.launch(activity)
        } else {
            PrefsHolder.useCommonPrefs()
            SharedPrefsUtils.putPref("SHOW_GET_PC_APP_HINT", false)
            (v.parent as? View)?.visibility = View.GONE
        }
    }
}
