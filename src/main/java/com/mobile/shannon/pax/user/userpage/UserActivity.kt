package com.mobile.shannon.pax.user.userpage

import android.content.Context
import android.content.Intent
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.databinding.ActivityUserBinding
import com.mobile.shannon.pax.entity.user.UserInfo
import com.mobile.shannon.pax.discover.DiscoverTabAdapter
import com.mobile.shannon.pax.user.setting.AccountSettingActivity
import kotlinx.android.synthetic.main.activity_user.*
import kotlinx.coroutines.launch
import ui.extensions.loadImageWithTransform
import ui.extensions.setVisibleIf

/**
 * A user's page (extra "uid"; the signed-in user's own when absent): avatar and name, how many
 * fans and follows, and a follow button on another user's page. The counts open the fans and
 * subscriptions screen; one's own page has a settings menu (personal info, privacy). Below, the user's thoughts, read history and study data, a tab each.
 */
class UserActivity : PaxBaseActivity() {

    override val pageTitle = "用户主页"

    /** Whether the signed-in user follows this user; null until known. */
    var isFollowed: Boolean? = null

    /** The user shown (Context already has a getUserId, the Android user). */
    fun pageUserId(): Long = intent.getLongExtra("uid", UserSession.currentUserId())

    fun isSelf(): Boolean = pageUserId() == UserSession.currentUserId()

    val binding by lazy { ActivityUserBinding.inflate(layoutInflater) }

    /** The titles of the tab row (DiscoverTabAdapter's last type). */
    val tabs by lazy { listOf(getString(R.string.user_thoughts), getString(R.string.read_history), getString(R.string.user_study_data)) }

    override fun getViewBinding() = binding

    override fun initView() {
        mBackBtn.setOnClickListener { finish() }
        mFollowBtn.setVisibleIf(false)
        mFansTv.setOnClickListener { FansAndSubscribesActivity.launch(this, pageUserId(), subscribesCount, fansCount, "fans") }
        mSubscribesTv.setOnClickListener { FansAndSubscribesActivity.launch(this, pageUserId(), subscribesCount, fansCount, "subscribes") }
        mFollowBtn.setOnClickListener {
            val followed = isFollowed ?: return@setOnClickListener
            launch {
                if (followed) resetUserActivity(this@UserActivity) else toggleUserActivity(this@UserActivity)
                loadUser()
            }
        }
        mSettingBtn.setVisibleIf(isSelf())
        mSettingBtn.setOnClickListener {
            MaterialDialog(this).show {
                listItems(items = listOf(getString(R.string.personal_data), getString(R.string.privacy))) { _, index, _ -> onSettingPicked(index) }
            }
        }
        binding.viewPager.bindPageTabs(supportFragmentManager, binding.magicIndicator, DiscoverTabAdapter(6, this), listOf(
            UserThoughtsFragment().forUser(pageUserId()), UserReadHistoryFragment().forUser(pageUserId()),
            UserStudyDataFragment().forUser(pageUserId())))
    }

    /** A pick of the settings menu on one's own page (PageActionHandler's case 23, moved here). */
    fun onSettingPicked(which: Int) {
        when (which) {
            0 -> startActivity(
                Intent(this, AccountSettingActivity::class.java).apply {
                    putExtra("type", "personal_info")
                }
            )
            1 -> startActivity(
                Intent(this, AccountSettingActivity::class.java).apply {
                    putExtra("type", "privacy")
                }
            )
        }
    }

    /** Counts shown, for the fans and subscriptions screen. */
    var fansCount = 0
    var subscribesCount = 0

    override fun loadData() {
        launch { loadUser() }
    }

    /** Shows the user, the counts of fans and follows, and whether the signed-in user follows. */
    suspend fun loadUser() {
        val uid = pageUserId()
        requestUserActivity(this)
        val fans = UserSession.handleApiCall(false) { UserSession.api.getFans(uid, 0, FULL_LIST) }
        val follows = UserSession.handleApiCall(false) { UserSession.api.getFollows(uid, 0, FULL_LIST) }
        if (fans is SuccessResult) {
            fansCount = fans.data.size
            mFansTv.text = getString(R.string.fans_count, fansCount)
            isFollowed = fans.data.any { it.uid == UserSession.currentUserId() }
        }
        if (follows is SuccessResult) {
            subscribesCount = follows.data.size
            mSubscribesTv.text = getString(R.string.subscribes_count, subscribesCount)
        }
        mFollowBtn.setVisibleIf(!isSelf() && isFollowed != null)
        mFollowBtn.setText(if (isFollowed == true) R.string.unfollow else R.string.follow)
    }

    /** The user of the page came (requestUserActivity, FetchPaperResultCallback 2). */
    fun showUser(user: UserInfo) {
        mUserIconIv.loadImageWithTransform(R.drawable.default_icon, user.figureUrl)
        mUserNameTv.text = user.showName ?: user.username
    }

    companion object {
        /** Lists are asked for whole where the page counts them. */
        const val FULL_LIST = 10000

        fun launch(context: Context, uid: Long?) {
            val intent = Intent(context, UserActivity::class.java)
            uid?.let { intent.putExtra("uid", it) }
            context.startActivity(intent)
        }

        fun start(context: Context, uid: Long?) = launch(context, uid)
    }
}
