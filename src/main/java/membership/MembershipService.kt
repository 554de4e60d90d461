package membership

import android.content.Context
import com.mobile.shannon.pax.PaxApplication

/** Opens the membership page (the application's upgrade page), from the page named by from. */
object MembershipService {
    @JvmStatic
    fun getInstance() = this

    fun showMembershipPage(context: Context, from: String?, vipType: String?) =
        PaxApplication.sApplication.openMembershipUpgrade(context, from, vipType)
}
