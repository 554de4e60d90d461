/*
 * Shows the signed-in user's new fans by placing one FansOrSubscribesFragment of type "new_fans"
 * in the container. That fragment does the loading and paging.
 */
package com.mobile.shannon.pax.user.userpage

import com.mobile.shannon.pax.user.membership.ActionClickListener
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import kotlinx.android.synthetic.main.activity_new_fans.*

/** The users that followed the signed-in user since it last looked (GET notice/new_fans_list). */
class NewFansActivity : PaxBaseActivity() {

    override val pageTitle = "新粉丝页"

    override fun getViewBinding(): ViewBinding = ViewBinding { layoutInflater.inflate(R.layout.activity_new_fans, null) }

    override fun initView() {
        mBackBtn.setOnClickListener(ActionClickListener(8, this))
        // After a recreation, the fragment manager restores the earlier fragment, so adding one
        // only when the container is empty keeps a single list instead of two.
        if (supportFragmentManager.findFragmentById(R.id.mFragmentContainer) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.mFragmentContainer, FansOrSubscribesFragment.newInstance("new_fans", UserSession.currentUserId()))
                .commit()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
