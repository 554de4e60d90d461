package com.mobile.shannon.pax.user.countrycode

import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.CountryCodeSelectEvent
import com.mobile.shannon.pax.login.LoginHelper
import com.mobile.shannon.pax.util.LanguageUtils
import org.greenrobot.eventbus.EventBus
import prefs.PrefsHolder

/**
 * The calling-code list (LoginHelper.countryList). A tap makes that country the current one, keeps
 * it in pax_user, tells the open login pages (CountryCodeSelectEvent) and closes the list.
 */
class CountryCodeSelectActivity : PaxBaseActivity() {

    override val pageTitle = "国家区号选择页"

    private val listView by lazy { ListView(this) }

    override fun getViewBinding(): ViewBinding = ViewBinding { listView }

    override fun initView() {
        val countries = LoginHelper.countryList.orEmpty()
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, countries.map {
            "${it.showText()}  ${if (LanguageUtils.isChinese()) it.cnName else it.enName}"
        })
        listView.setOnItemClickListener { _, _, position, _ ->
            val country = countries[position]
            LoginHelper.currentCountry = country
            PrefsHolder.useUserPrefs()
            SharedPrefsUtils.putPref("USER_CURRENT_CHOOSE_COUNTRY_ENTITY", Gson().toJson(country))
            EventBus.getDefault().post(CountryCodeSelectEvent(country))
            finish()
        }
    }

    companion object {
        fun startCountryCodeSelect(activity: FragmentActivity?) {
            if (activity == null) {
                return
            }

            // While the country list is not loaded, this starts a preload and shows a hint instead of
            // opening the picker, so the user has to tap again.
            if (LoginHelper.countryList.isNullOrEmpty()) {
                SharedPrefsUtils.showToast(PaxApplication.getPaxApplication().getString(R.string.country_code_loading_hint))
                LoginHelper.preloadInBackground()
                return
            }
            activity.startActivity(Intent(activity, CountryCodeSelectActivity::class.java))
        }
    }
}
