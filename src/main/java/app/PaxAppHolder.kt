package app

import com.mobile.shannon.pax.PaxApplication

/** The running application, as read/newsread/ActionClickListener's case 19 reaches it. */
object PaxAppHolder {
    fun getApp(): PaxApplication = PaxApplication.sApplication
}
