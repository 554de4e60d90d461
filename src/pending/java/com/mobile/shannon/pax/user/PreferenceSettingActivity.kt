/*
 * A preference screen that shows the current value of each display and reading preference and
 * attaches each row to a click listener that changes it. initView reads LanguageUtils,
 * AnimationConfig and ReadingPrefs once and fills every label at that point. Later changes do not
 * show up here by themselves, because onResume only reports an exposure event and never refreshes
 * the labels. initData has nothing to load.
 */
package com.mobile.shannon.pax.user

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import pax.app.shared.core.listener.BackClickListener
import pax.app.shared.core.listener.BookPageTurnTypeClickListener
import pax.app.shared.core.listener.ChooseLanguageClickListener
import pax.app.shared.core.listener.CorrectionPrefClickListener
import pax.app.shared.core.listener.PronunciationPrefClickListener
import pax.app.shared.core.listener.ThemeClickListener
import pax.app.shared.core.util.LanguageUtils
import pax.app.shared.core.manager.AnalysisTracker
import pax.app.shared.core.manager.AnimationConfig
import pax.app.shared.core.manager.ReadingPrefs

import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent

class PreferenceSettingActivity : PaxBaseActivity() {

    /**
     * The layout resource id is given as a raw integer, and every view that initView looks up must
     * exist in that layout.
     */
    override fun getLayoutId() = 2131427424

    override fun initView() {

        findViewById<ImageView>(R.id.mBackBtn).setOnClickListener(BackClickListener(this))
        // 应用界面主语言
        findViewById<TextView>(R.id.mCurrentLanguage).text =  if (LanguageUtils.getCurrentLanguage() == "zh") {
            "简体中文"
        } else {
            "English"
        }
        findViewById<LinearLayout>(R.id.mChooseLanguageBtn).setOnClickListener(ChooseLanguageClickListener(this))
        //  App主题
        val themeMode = AnimationConfig.themeMode
        // Theme modes 0, 1 and 2 each pick their own string. Any other value, negative ones
        // included, falls through to the last string.
        val themeStr = if (themeMode == 0) {
            getString(2131755526)
        } else if (themeMode == 1) {
            getString(2131755257)
        } else if (themeMode == 2) {
            getString(2131755382)
        } else {
            getString(2131755269)
        }
        findViewById<TextView>(R.id.mCurrentTheme).text = themeStr
        findViewById<LinearLayout>(R.id.mThemeLayout).setOnClickListener(ThemeClickListener(this))
        //  发音偏好
        findViewById<LinearLayout>(R.id.mPronunciationPrefLayout).setOnClickListener(PronunciationPrefClickListener(this))
        //  发音修正
        findViewById<TextView>(R.id.mPronunciationPrefCorrection).text = if (ReadingPrefs.isPronunciationCorrectionEnabled()) {
            getString(2131755126)
        } else {
            getString(2131755074)
        }
        //   纠错提醒
        findViewById<LinearLayout>(R.id.mCorrectionPrefLayout).setOnClickListener(CorrectionPrefClickListener(this))
        findViewById<TextView>(R.id.mCurrentErrorCorrection).text = if (ReadingPrefs.isErrorCorrectionEnabled()) {
            getString(2131755126)
        } else {
            getString(2131755074)
        }

        // 翻页方式
        val pageTurnTypeStr = when (ReadingPrefs.getPageTurnType()) {
            0 -> getString(2131755471)
            1 -> getString(2131756213)
            2 -> getString(2131756212)
            else -> ""
        }
        findViewById<TextView>(R.id.mCurrentBookPageTurnTypeTv).text = pageTurnTypeStr
        findViewById<LinearLayout>(R.id.mBookPageTurnTypePrefLayout).setOnClickListener(BookPageTurnTypeClickListener(this))
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to this screen from another one counts as a new
        // exposure.
        AnalysisTracker.trackEvent(
            AnalysisCategory.USER_SETTING,
            AnalysisEvent.PREFERENCE_SETTING_ACTIVITY_EXPOSE,
            null,
            true
        )
    }

    companion object {
        const val ZERO = 0
    }
}
