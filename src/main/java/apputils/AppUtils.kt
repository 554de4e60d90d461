package apputils

import com.mobile.shannon.pax.PaxApplication

/** The running application, as getApp(). */
object AppUtils {
    fun getApp(): PaxApplication = PaxApplication.sApplication
}
