/*
 * Shows a share card for the user's word-recite ranking. The theme and the card colours both
 * follow the dark-mode check, and the date, the year and the fields of the WordReciteRankItem from
 * the intent are filled in. Eight MyWordReciteShareClickListener instances, indexed 0 to 7, are
 * attached to the card. A MyWordReciteShareCardBitmapCoroutine runs on the IO dispatcher in the
 * activity's own scope, and onDestroy cancels that scope. sharePath names a file that is deleted
 * when a ShareToQQEvent arrives.
 */
package com.mobile.shannon.pax.share

import android.content.Intent
import android.graphics.Color
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.FileUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter as AnalysisReporter
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.databinding.ActivityGenerateMyWordRecitePosterBinding
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.ShareToQQEvent
import com.mobile.shannon.pax.entity.study.WordReciteRankResponse
import ui.extensions.loadImageWithTransition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyWordReciteShareCardActivity : PaxBaseActivity() {

    override fun getViewBinding(): ViewBinding {
        return binding
    }

    override fun getPageName(): String {
        return pageTag
    }
    /**
     * Simple class name, returned by getPageName; it is initialised at construction, before any
     * lifecycle call reads it.
     */
    private val pageTag = MyWordReciteShareCardActivity::class.java.simpleName


    /**
     * Inflated on first access, so getViewBinding and initData work on the same binding instance.
     */
    val binding by lazy { ActivityGenerateMyWordRecitePosterBinding.inflate(layoutInflater) }
    /**
     * Read lazily from the intent; it is null when the extra is absent, and then initData leaves
     * the avatar, name, rank and count untouched.
     */
    private val rankItem by lazy { intent.getParcelableExtra<WordReciteRankResponse.WordReciteRankItem>(MY_WORD_RECITE_RANK_CARD_RANK_ITEM) }
    override fun getThemeResId(): Int {
        // Uses the same DeviceUtils.isDarkMode check as initData, so the window style and the card
        // colours agree.
        return if (DeviceUtils.isDarkMode()) R.style.HalfTranslucentActivityThemeDark else R.style.HalfTranslucentActivityThemeLight
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so that the fade replaces the default closing transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun initView() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveShareToQQEvent(event: ShareToQQEvent) {
        // A blank path means no file was recorded, so nothing is deleted; ThreadMode.MAIN delivers
        // the event on the UI thread.
        if (sharePath.isNotBlank()) {
            FileUtils.delete(sharePath)
        }
    }

    override fun initData() {
        // 动态设置背景和字体颜色
        if (DeviceUtils.isDarkMode()) {
            binding.i.setBackgroundColor(resources.getColor(R.color.backgroundDarkMode))
            binding.s.setTextColor(resources.getColor(R.color.textColorDarkMode))
            binding.r.setBackgroundColor(resources.getColor(R.color.contentBackgroundDarkMode))
            binding.l.setBackgroundColor(resources.getColor(R.color.contentBackgroundDarkMode))
        } else {
            binding.i.setBackgroundColor(resources.getColor(R.color.gray_f2))
            binding.s.setTextColor(Color.BLACK)
            binding.r.setBackgroundColor(Color.WHITE)
            binding.l.setBackgroundColor(Color.WHITE)
        }
        // Today's month and day, zero-padded, in the default locale.
        binding.d.text = SimpleDateFormat("MM/dd").format(Date())
        binding.e.text = Calendar.getInstance().get(Calendar.YEAR).toString()
        // 头像、昵称、排名、背词数
        rankItem?.let {
            binding.g.loadImageWithTransition(R.drawable.ic_default_head_icon, it.figureUrl)
            binding.h.text = it.username
            // The numeric rank is shown only for ranks 1 to 999 when at least one word was
            // recited. Rank 0, rank 1200 or reciteNum 0 all fall to the else branch.
            binding.k.text = if (it.rank in 1..999 && it.reciteNum > 0) {
                it.rank.toString()
            } else {
                // Set as a side effect inside the else branch, before the branch yields the 999+
                // label; TextView treats 48f as sp.
                binding.k.textSize = 48f
                "999+"
            }
            binding.c.text = it.reciteNum.toString()
        }

        // Runs after the dark or light background colour has been set on the same view above.
        ShareUtils.styleCard(binding.l)

        // 设置 listener
        binding.b.setOnClickListener(MyWordReciteShareClickListener(this, 0))
        // Each listener gets this activity and its own index, 0 to 7 across the eight views, which
        // MyWordReciteShareClickListener uses to tell the actions apart.
        binding.p.setOnClickListener(MyWordReciteShareClickListener(this, 1))
        binding.q.setOnClickListener(MyWordReciteShareClickListener(this, 2))
        binding.n.setOnClickListener(MyWordReciteShareClickListener(this, 3))
        binding.o.setOnClickListener(MyWordReciteShareClickListener(this, 4))
        binding.t.setOnClickListener(MyWordReciteShareClickListener(this, 5))
        binding.f.setOnClickListener(MyWordReciteShareClickListener(this, 6))
        binding.m.setOnClickListener(MyWordReciteShareClickListener(this, 7))

        // An unqualified launch uses the activity as its CoroutineScope, and the IO dispatcher
        // keeps bitmap work off the main thread. The cancel() in onDestroy stops this job if it is
        // still running.
        launch(Dispatchers.IO) {
            MyWordReciteShareCardBitmapCoroutine(this@MyWordReciteShareCardActivity).execute()
        }
    }
    /**
     * Empty until a path is assigned; onReceiveShareToQQEvent only deletes a non-blank path.
     */
    var sharePath = ""


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Cancels the activity's coroutine scope before the base class tears down, so the IO job
        // started in initData does not outlive the screen.
        cancel()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on, whatever its request code.
        PaxApplication.getPaxApplication().handleTencentShareResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Logged on each resume, so coming back from a share target logs a further exposure.
        AnalysisReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_ACTIVITY_EXPOSE)
    }


    companion object {
        const val noValue = 0
        /** The rank item the card shows (a Parcelable WordReciteRankItem). */
        const val MY_WORD_RECITE_RANK_CARD_RANK_ITEM = "my_data"
    }
}
