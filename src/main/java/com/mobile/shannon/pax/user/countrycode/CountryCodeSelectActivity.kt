/*
 * Shows the calling codes already held in LoginHelper.countryList, one row each, and hands taps to
 * FeedbackClickHandler with kind 9. The companion's starter is the way in: it opens the screen
 * only once that list is filled.
 */
package com.mobile.shannon.pax.user.countrycode

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.login.LoginHelper
import com.mobile.shannon.pax.user.feedback.FeedbackClickHandler

/**
 * The calling-code list (LoginHelper.countryList). A tap (FeedbackClickHandler's country case) tells
 * the open login pages (CountryCodeSelectEvent), makes that country the current one, keeps it in
 * pax_user and closes the list.
 */
class CountryCodeSelectActivity : PaxBaseActivity() {

    override val pageTitle = "国家区号选择页"

    /**
     * The RecyclerView is the whole content: getViewBinding wraps it as the root.
     */
    private val listView by lazy { RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@CountryCodeSelectActivity) } }

    override fun getViewBinding(): ViewBinding = ViewBinding { listView }

    override fun initView() {
        // orEmpty means a null list shows no rows instead of failing.
        listView.adapter = CountryCodeListAdapter(LoginHelper.countryList.orEmpty()).apply {
            setOnItemClickListener(FeedbackClickHandler(9, this, this@CountryCodeSelectActivity))
        }
    }

    companion object {
        fun startCountryCodeSelect(activity: FragmentActivity?) {
            if (activity == null) {
                return
            }

            // Null or empty both mean not loaded yet: the user gets a hint, a background load
            // starts, and nothing opens; a later tap can open the list.
            if (LoginHelper.countryList.isNullOrEmpty()) {
                SharedPrefsUtils.showToast(PaxApplication.getPaxApplication().getString(R.string.country_code_loading_hint))
                LoginHelper.preloadInBackground()
                return
            }
            activity.startActivity(Intent(activity, CountryCodeSelectActivity::class.java))
        }
    }
}
