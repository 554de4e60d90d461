/*
 * Shows a share card for the word-recite ranking, pairing the user's avatar with a ranking bitmap
 * passed in as an intent extra. It wires eight buttons to WordReciteRankingShareClickListener with
 * codes 0 to 7. RankingShareCardBitmapCoroutine runs on the IO dispatcher within the activity's
 * scope, which onDestroy cancels. After a share handler stores a picture path in shareImagePath, a
 * ShareToQQEvent deletes that file.
 */
package com.mobile.shannon.pax.share

import android.content.Intent
import android.graphics.Color
import android.graphics.BitmapFactory
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.FileUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.databinding.ActivityGenerateWordReciteRankingPosterBinding
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.ShareToQQEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.extensions.loadImageWithTransition

class WordReciteRankingShareCardActivity : PaxBaseActivity() {

    override fun getPageName() = "WordReciteRankingShareCardActivity"

    val mBinding by lazy { ActivityGenerateWordReciteRankingPosterBinding.inflate(layoutInflater) }

    /**
     * Empty until a handler stores a path; the ShareToQQEvent subscriber skips deletion while it
     * is blank.
     */
    var shareImagePath = ""

    /**
     * The ranking list the ranking screen drew; null without that extra, so its use is
     * null-checked.
     */
    private val mFooterBitmap by lazy { intent.getByteArrayExtra(RANKING_BITMAP)?.let { BitmapFactory.decodeByteArray(it, 0, it.size) } }

    override fun getViewBinding(): ViewBinding {
        return mBinding
    }

    /**
     * Uses the same isDarkMode check as initViews, so the theme and the view colours match.
     */
    override fun getThemeResId(): Int {
        return if (DeviceUtils.isDarkMode()) {
            R.style.HalfTranslucentActivityThemeDark
        } else {
            R.style.HalfTranslucentActivityThemeLight
        }
    }

    override fun initData() {
    }

    override fun initViews() {
        // 深色模式适配
        if (DeviceUtils.isDarkMode()) {
            mBinding.g.setBackgroundColor(resources.getColor(R.color.backgroundDarkMode))
            mBinding.p.setTextColor(resources.getColor(R.color.textColorDarkMode))
            mBinding.o.setBackgroundColor(resources.getColor(R.color.contentBackgroundDarkMode))
            mBinding.i.setBackgroundColor(resources.getColor(R.color.contentBackgroundDarkMode))
        } else {
            mBinding.g.setBackgroundColor(resources.getColor(R.color.gray_f2))
            mBinding.o.setBackgroundColor(Color.WHITE)
            mBinding.i.setBackgroundColor(Color.WHITE)
            mBinding.p.setTextColor(Color.BLACK)
        }

        ShareUtils.styleCard(mBinding.i)

        // OnClickListener
        mBinding.b.setOnClickListener(WordReciteRankingShareClickListener(this, 0))

        // When there is no current user, a null URL is passed next to the default head icon
        // drawable.
        mBinding.e.loadImageWithTransition(R.drawable.ic_default_head_icon, UserSession.currentUser?.figureUrl)
        // This first read runs the lazy decode on the main thread; decodeByteArray also yields
        // null for bytes it cannot decode, which leaves the view as laid out.
        if (mFooterBitmap != null) {
            mBinding.f.setImageBitmap(mFooterBitmap)
        }

        mBinding.m.setOnClickListener(WordReciteRankingShareClickListener(this, 1))
        mBinding.n.setOnClickListener(WordReciteRankingShareClickListener(this, 2))
        mBinding.k.setOnClickListener(WordReciteRankingShareClickListener(this, 3))
        mBinding.l.setOnClickListener(WordReciteRankingShareClickListener(this, 4))
        mBinding.q.setOnClickListener(WordReciteRankingShareClickListener(this, 5))
        mBinding.c.setOnClickListener(WordReciteRankingShareClickListener(this, 6))
        mBinding.j.setOnClickListener(WordReciteRankingShareClickListener(this, 7))

        // The QR code of the share page
        launch(Dispatchers.IO) {
            // Runs on the activity's own scope, so the cancel in onDestroy stops it if the screen
            // closes first.
            RankingShareCardBitmapCoroutine(this@WordReciteRankingShareCardActivity).execute()
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so that the fade replaces the closing transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to handleTencentShareResult; the request code is not filtered here.
        PaxApplication.getPaxApplication().handleTencentShareResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Cancels the activity's coroutine scope, which stops the QR job if it is still running,
        // before the base class tears down.
        cancel()
        super.onDestroy()
    }

    /**
     * Delivered on the main thread; the event's contents are not read, only whether a path was
     * stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveShareToQQEvent(shareToQQEvent: ShareToQQEvent) {
        if (shareImagePath.isNotBlank()) {
            FileUtils.delete(shareImagePath)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to this screen from another app counts as another
        // exposure.
        AnalyticsReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_ACTIVITY_EXPOSE)
    }

    companion object {
        const val DEFAULT_ID = 0
        /** The ranking list drawn as JPEG bytes by the ranking screen's share. */
        const val RANKING_BITMAP = "bitmap_0"
    }
}
