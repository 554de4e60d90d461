/*
 * Shows a bottom sheet where the user can sign in with either SMS or a password, each on its own
 * tab. onCreateView inflates the login layout and pages the two login fragments in a ViewPager. It
 * then links the pager and the MagicIndicator tab strip both ways: tapping a tab moves the pager,
 * and swiping the pager updates the tabs.
 */
package com.mobile.shannon.pax.login

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import common.app.core.ui.login.LoginDialogTabAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mobile.pitaya.appdomestic.SmsLoginFragment
import com.mobile.shannon.pax.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import common.widget.indicator.helper.pager.listener.MagicIndicatorPageListener

class LoginDialogFragment : BottomSheetDialogFragment() {

    /**
     * The order must match the titles list built in onCreateView: index 0 is the phone-number tab
     * and index 1 is the password tab.
     */
    val fragments = arrayListOf<Fragment>(SmsLoginFragment(), PasswordLoginFragment())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView = inflater.inflate(R.layout.activity_login, null)
        // activity!! throws if the fragment is not attached to an activity when the view is built.
        val titles = listOf(activity!!.getString(R.string.mobile_number), activity!!.getString(R.string.password))
        val indicator: MagicIndicator = contentView.findViewById(R.id.mIndicator)
        val viewPager: ViewPager = contentView.findViewById(R.id.mViewPager)

        // childFragmentManager is used because the login pages are nested inside this dialog
        // fragment rather than owned by the activity.
        val adapter = PaxFragmentAdapter(childFragmentManager, fragments)
        // With only two pages, a limit of 2 keeps both pages alive, so switching tabs does not
        // discard input already typed.
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = adapter

        indicator.setBackgroundColor(Color.BLACK)

        val commonNavigator = CommonNavigator(activity)
        commonNavigator.scrollPivotX = 0.15f
        commonNavigator.adapter = LoginDialogTabAdapter(titles, viewPager)
        indicator.navigator = commonNavigator
        // This listener carries swipe offsets and selection from the pager back to the indicator;
        // LoginDialogTabAdapter handles the other direction.
        viewPager.addOnPageChangeListener(MagicIndicatorPageListener(indicator))
        return contentView
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
