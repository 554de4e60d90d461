package core

import android.content.Context
import com.mobile.shannon.pax.PaxApplication

/** The application, as AppUtils reads its package. */
object AppHolder {
    val appContext: Context
        get() = PaxApplication.sApplication
}
