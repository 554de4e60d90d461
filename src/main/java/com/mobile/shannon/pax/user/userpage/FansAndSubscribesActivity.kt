/*
 * Shows two pages of users for one user: the users it follows and its fans. launch packs the user
 * id, both counts and the starting page into the intent, and initView reads them back. initView
 * then binds the pager, its tab row and the two list fragments, while titles builds the tab labels
 * from the counts.
 */
package com.mobile.shannon.pax.user.userpage

import com.mobile.shannon.pax.user.membership.ActionClickListener
import android.content.Context
import android.content.Intent
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.databinding.ActivityFansAndSubscribesBinding
import com.mobile.shannon.pax.discover.DiscoverTabAdapter

/**
 * The users user "uid" follows and its fans, one page each (extras subscribes_count and
 * fans_count head the tabs; init_type "fans" opens on the fans).
 */
class FansAndSubscribesActivity : PaxBaseActivity() {

    override val pageTitle = "关注和粉丝页"

    /**
     * Counts missing from the intent show as 0. They are the numbers the caller passed in, not
     * numbers fetched here.
     */
    val titles: List<String> by lazy {
        listOf(getString(R.string.subscribes_count, intent.getIntExtra("subscribes_count", 0)),
            getString(R.string.fans_count, intent.getIntExtra("fans_count", 0)))
    }

    val binding by lazy { ActivityFansAndSubscribesBinding.inflate(layoutInflater) }

    override fun getViewBinding() = binding

    override fun initView() {
        val uid = intent.getLongExtra("uid", UserSession.currentUserId())
        binding.mBackBtn.setOnClickListener(ActionClickListener(7, this))
        // Subscribes is page 0 and fans is page 1, so only init_type "fans" opens on the fans
        // page; any other value, or none, opens on subscribes.
        binding.viewPager.bindPageTabs(supportFragmentManager, binding.magicIndicator, DiscoverTabAdapter(5, this), listOf(
            FansOrSubscribesFragment.newInstance("subscribes", uid), FansOrSubscribesFragment.newInstance("fans", uid)),
            if (intent.getStringExtra("init_type") == "fans") 1 else 0)
    }

    companion object {
        const val DEFAULT_FLAG = 0

        fun launch(context: Context, uid: Long, subscribesCount: Int, fansCount: Int, initType: String) {
            context.startActivity(Intent(context, FansAndSubscribesActivity::class.java)
                .putExtra("uid", uid).putExtra("subscribes_count", subscribesCount)
                .putExtra("fans_count", fansCount).putExtra("init_type", initType))
        }
    }
}
