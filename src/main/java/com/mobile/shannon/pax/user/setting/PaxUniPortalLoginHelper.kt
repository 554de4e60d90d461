package com.mobile.shannon.pax.user.setting

import android.app.Activity
import com.mobile.shannon.pax.PaxUrls
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.web.PaxBizWebViewActivity

/** The Pax unified portal, the web sign-in of Pax accounts. */
object PaxUniPortalLoginHelper {

    /** Opens the portal's binding page in the in-app browser. */
    fun bindPaxUniportal(activity: Activity) {
        PaxBizWebViewActivity.open(activity, PaxUrls.uniPortalUrl, activity.getString(R.string.pax_uniportal))
    }
}
