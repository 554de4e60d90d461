package com.mobile.shannon.pax.user.userpage

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.login.PaxFragmentAdapter
import kotlinx.android.synthetic.main.activity_fans_and_subscribes.*

/**
 * The users user "uid" follows and its fans, one page each (extras subscribes_count and
 * fans_count head the tabs; init_type "fans" opens on the fans).
 */
class FansAndSubscribesActivity : PaxBaseActivity() {

    override val pageTitle = "关注和粉丝页"

    val titles: List<String> by lazy {
        listOf(getString(R.string.subscribes_count, intent.getIntExtra("subscribes_count", 0)),
            getString(R.string.fans_count, intent.getIntExtra("fans_count", 0)))
    }

    override fun getViewBinding(): ViewBinding = ViewBinding { layoutInflater.inflate(R.layout.activity_fans_and_subscribes, null) }

    override fun initView() {
        val uid = intent.getLongExtra("uid", UserSession.currentUserId())
        mBackBtn.setOnClickListener { finish() }
        val tabs = listOf<TextView>(mSubscribesTab, mFansTab)
        tabs.forEachIndexed { index, tab ->
            tab.text = titles[index]
            tab.setOnClickListener { mViewPager.currentItem = index }
        }
        mViewPager.adapter = PaxFragmentAdapter(supportFragmentManager, arrayListOf<Fragment>(
            FansOrSubscribesFragment.newInstance("subscribes", uid), FansOrSubscribesFragment.newInstance("fans", uid)))
        mViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tabs.forEachIndexed { index, tab -> tab.setTypeface(null, if (index == position) Typeface.BOLD else Typeface.NORMAL) }
            }
        })
        mViewPager.currentItem = if (intent.getStringExtra("init_type") == "fans") 1 else 0
        tabs[mViewPager.currentItem].setTypeface(null, Typeface.BOLD)
    }

    companion object {
        fun launch(context: Context, uid: Long, subscribesCount: Int, fansCount: Int, initType: String) {
            context.startActivity(Intent(context, FansAndSubscribesActivity::class.java)
                .putExtra("uid", uid).putExtra("subscribes_count", subscribesCount)
                .putExtra("fans_count", fansCount).putExtra("init_type", initType))
        }
    }
}
