/*
 * Shows a study-statistics share card built from up to three images, which arrive as byte-array
 * extras and are lazily decoded into bitmaps. Colours follow dark mode, read-mark styling is
 * applied, today's date is shown, and eight StudyStatisticsShareClickListener instances, indexed 0
 * to 7, are attached. loadStudyStatisticsQr runs on the IO dispatcher in the activity's scope, and
 * onDestroy cancels that scope. sharePath names a file deleted on a ShareToQQEvent, activity
 * results go to the Tencent share handler, and each resume logs an exposure event.
 */
package com.mobile.shannon.pax.share

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.FileUtils
import android.graphics.BitmapFactory
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter as AnalysisReporter
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.databinding.ActivityGenerateStudyStatisticPosterBinding
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.ShareToQQEvent
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StudyStatisticsShareCardActivity : PaxBaseActivity() {

    override fun getViewBinding(): ViewBinding {
        return binding
    }

    override fun getPageName(): String {
        return pageTag
    }

    private val pageTag = StudyStatisticsShareCardActivity::class.java.simpleName


    val binding by lazy { ActivityGenerateStudyStatisticPosterBinding.inflate(layoutInflater) }
    /**
     * Decoded on first access. The value is null when the extra is missing, and decodeByteArray
     * also returns null for bytes it cannot decode; in both cases the view keeps its layout image.
     */
    private val firstBitmap by lazy { intent.getByteArrayExtra(STUDY_STATISTIC_SHARE_CARD_FIRST_IMG)?.let { BitmapFactory.decodeByteArray(it, 0, it.size) } }
    private val secondBitmap by lazy { intent.getByteArrayExtra(STUDY_STATISTIC_SHARE_CARD_SECOND_IMG)?.let { BitmapFactory.decodeByteArray(it, 0, it.size) } }
    private val thirdBitmap by lazy { intent.getByteArrayExtra(STUDY_STATISTIC_SHARE_CARD_THIRD_IMG)?.let { BitmapFactory.decodeByteArray(it, 0, it.size) } }

    /**
     * Sets the same dark or light half-translucent style that getThemeResId picks.
     */
    override fun applyTheme() = setTheme(getThemeResId())

    override fun getThemeResId(): Int {
        return if (DeviceUtils.isDarkMode()) R.style.HalfTranslucentActivityThemeDark else R.style.HalfTranslucentActivityThemeLight
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun initView() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveShareToQQEvent(event: ShareToQQEvent) {
        if (sharePath.isNotBlank()) {
            FileUtils.delete(sharePath)
        }
    }

    override fun initData() {
        // 动态设置背景和字体颜色
        if (DeviceUtils.isDarkMode()) {
            binding.h.setBackgroundColor(resources.getColor(R.color.backgroundDarkMode))
            binding.t.setTextColor(resources.getColor(R.color.textColorDarkMode))
            binding.q.setTextColor(resources.getColor(R.color.textColorDarkMode))
            binding.p.setBackgroundColor(resources.getColor(R.color.contentBackgroundDarkMode))
            binding.j.setBackgroundColor(resources.getColor(R.color.contentBackgroundDarkMode))
        } else {
            binding.h.setBackgroundColor(resources.getColor(R.color.gray_f2))
            binding.t.setTextColor(Color.BLACK)
            binding.q.setTextColor(Color.BLACK)
            binding.p.setBackgroundColor(Color.WHITE)
            binding.j.setBackgroundColor(Color.WHITE)
        }
        ShareUtils.styleCard(binding.j)
        // The indices are not attached in order: 2 is set here, and 3 to 7, 0 and 1 follow below,
        // one index per view.
        binding.b.setOnClickListener(StudyStatisticsShareClickListener(this, 2))
        // 加载图片
        firstBitmap?.let {
            binding.e.setImageBitmap(it)
        }
        secondBitmap?.let {
            binding.f.setImageBitmap(it)
        }
        thirdBitmap?.let {
            binding.g.setImageBitmap(it)
        }


        ReadMarkNavigator.styleViews(
            titleView = binding.s,
            textView = binding.t
        )

        // Zero-padded year-month-day of today, in the default locale.
        binding.c.text = SimpleDateFormat("yyyy-MM-dd").format(Date())

        // 设置 listener
        binding.n.setOnClickListener(StudyStatisticsShareClickListener(this, 3))
        binding.o.setOnClickListener(StudyStatisticsShareClickListener(this, 4))
        binding.l.setOnClickListener(StudyStatisticsShareClickListener(this, 5))
        binding.m.setOnClickListener(StudyStatisticsShareClickListener(this, 6))
        binding.r.setOnClickListener(StudyStatisticsShareClickListener(this, 7))
        binding.d.setOnClickListener(StudyStatisticsShareClickListener(this, 0))
        binding.k.setOnClickListener(StudyStatisticsShareClickListener(this, 1))

        // Runs on the IO dispatcher in the activity's scope, so the cancel() in onDestroy stops
        // it.
        launch(Dispatchers.IO) {
            loadStudyStatisticsQr()
        }
    }
    /**
     * Empty until a path is assigned; onReceiveShareToQQEvent only deletes a non-blank path.
     */
    var sharePath = ""



    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Cancels the activity's scope, which stops the loadStudyStatisticsQr job if it is still
        // running.
        cancel()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PaxApplication.getPaxApplication().handleTencentShareResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        AnalysisReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_ACTIVITY_EXPOSE)
    }


    companion object {
        const val noValue = 0
        /**
         * These extra keys are read by firstBitmap, secondBitmap and thirdBitmap, so the sending
         * intent must use the same strings.
         */
        const val STUDY_STATISTIC_SHARE_CARD_FIRST_IMG = "bitmap_0"
        const val STUDY_STATISTIC_SHARE_CARD_SECOND_IMG = "bitmap_1"
        const val STUDY_STATISTIC_SHARE_CARD_THIRD_IMG = "bitmap_2"
    }
}
