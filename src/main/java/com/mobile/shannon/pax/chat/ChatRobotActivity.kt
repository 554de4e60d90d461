/*
 * Hosts four language tutor chats as pages of a ViewPager2 that cannot be swiped, so the user
 * switches pages only through an overlay list of languages. mCurrentLanguage holds the chosen
 * language key. It starts from LanguageController.getLanguage(), and each page selection writes it
 * back through LanguageController.setLanguage. An optional "init_question" intent extra is copied
 * into the arguments of the fragment matching the current language. A back press first closes any
 * open command panel inside the fragments, then the language overlay, and only then leaves the
 * activity.
 */
package com.mobile.shannon.pax.chat

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.LanguageController
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.widget.PaxStateFragmentAdapter
import com.mobile.shannon.pax.widget.QuickSandFontTextView
import kotlinx.android.synthetic.main.activity_chat_robot.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBinding
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

class ChatRobotActivity : PaxBaseActivity() {

    companion object {
        const val DEFAULT_ID = 0
    }

    private val mLogTag = "ChatRobotActivity"

    /**
     * Null when the starting intent carries no "init_question" extra, which makes initData do
     * nothing.
     */
    private val initQuestion by lazy { intent.getStringExtra("init_question") }

    private val mAiLanguage by lazy {
        LanguageItem(
            R.mipmap.ic_chat_ai_headicon1,
            "",
            R.mipmap.ic_chat_ai_headicon1,
            getString(R.string.chinese),
            getString(R.string.ai_intelligent_chat),
            getString(R.string.ai_intelligent_chat)
        )
    }

    /**
     * Order matters: mFragments is built index by index from this list, and onPageSelected uses
     * the page position directly as an index here, so both lists must stay in the same order.
     */
    private val mLanguages by lazy {
        run {
            mutableListOf(
                LanguageItem(
                    R.mipmap.ic_flag_america,
                    "english",
                    R.mipmap.ic_tutor_lisa,
                    getString(R.string.english1),
                    "Lisa",
                    getString(R.string.english_tutor)
                ),
                LanguageItem(
                    R.mipmap.ic_flag_china,
                    "chinese",
                    R.mipmap.ic_tutor_xiaoliang,
                    getString(R.string.chinese),
                    "小亮",
                    getString(R.string.chinese_tutor)
                ),
                LanguageItem(
                    R.mipmap.ic_flag_spain,
                    "spanish",
                    R.mipmap.ic_tutor_antonio,
                    getString(R.string.spanish),
                    "Antonio",
                    getString(R.string.spanish_tutor)
                ),
                LanguageItem(
                    R.mipmap.ic_flag_france,
                    "french",
                    R.mipmap.ic_tutor_emma,
                    getString(R.string.french),
                    "Emma",
                    getString(R.string.french_tutor)
                )
            )
        }
    }

    private val mFragments by lazy {
        run {
            mutableListOf(
                ChatRobotFragment(mLanguages[0]),
                ChatRobotFragment(mLanguages[1]),
                ChatRobotFragment(mLanguages[2]),
                ChatRobotFragment(mLanguages[3])
            )
        }
    }

    /**
     * Read once when the activity is constructed, then changed by clicks in the language list and
     * by page selection.
     */
    private var mCurrentLanguage = LanguageController.getLanguage()

    fun getLayoutId() = R.layout.activity_chat_robot

    /**
     * The binding's root is a new inflation of the layout with no parent, so layout params from a
     * parent are not applied at inflation.
     */
    override fun getViewBinding() = ViewBinding { layoutInflater.inflate(getLayoutId(), null) }

    /**
     * requireArguments throws if the matching fragment has no arguments bundle, so this relies on
     * ChatRobotFragment carrying one; if no tutor key equals mCurrentLanguage, the question is
     * dropped.
     */
    override fun initData() {
        if (!initQuestion.isNullOrBlank()) {
            launch(Dispatchers.Main) {
                mFragments.firstOrNull { it.mTutor.key == mCurrentLanguage }?.let {
                    it.requireArguments().apply {
                        putString("init_question", initQuestion)
                    }
                }
            }
        }
    }

    override fun initView() {
        // Back button
        mBackBtn.setOnClickListener { finish() }

        // Language
        LanguageController.getLanguage().let { language ->
            mLanguages.firstOrNull {
                it.key == language
            }.let { currentLanguage ->
                mLanguageBtn.setGoneIf(false)
                // When the stored language matches none of the four keys, currentLanguage is null,
                // so the button gets resource 0 (no image) and the title is cleared.
                mLanguageBtn.setImageResource(currentLanguage?.flagIcon ?: 0)
                mLanguageBtn.setOnClickListener { mLanguageContainer.setVisibleIf(true) }
                mTitleTv.text = currentLanguage?.name
            }
        }
        mLanguageCloseBtn.setOnClickListener { mLanguageContainer.setVisibleIf(false) }
        // parseColor reads eight-digit strings as #AARRGGBB, so both themes use the same partial
        // alpha over a dark or light tint.
        mLanguageContainer.setBackgroundColor(
            Color.parseColor(
                if (DeviceUtils.isDarkMode()) {
                    "#B8130F0D"
                } else {
                    "#B8ECF0F2"
                }
            )
        )
        // Consume touches so they don't reach the views below the overlay
        mLanguageContainer.setOnTouchListener { _, _ -> true }
        mLanguageRv.setHasFixedSize(true)
        mLanguageRv.layoutManager = LinearLayoutManager(this)
        mLanguageRv.adapter = ChatLanguageAdapter(mLanguages).apply {
            // Only moves the pager; the title, flag icon and LanguageController are then updated
            // by onPageSelected.
            this.setOnItemClickListener { _, _, position ->
                mLanguageContainer.setVisibleIf(false)
                mCurrentLanguage = mLanguages[position].key
                mViewPager.currentItem =
                    mFragments.indexOfFirst { it.mTutor.key == mCurrentLanguage }
            }
        }

        // ViewPager
        mViewPager.isUserInputEnabled = false
        mViewPager.adapter = PaxStateFragmentAdapter(this, mFragments)
        // smoothScroll is false so the first page shows directly without animating through the
        // others.
        mViewPager.setCurrentItem(mFragments.indexOfFirst { it.mTutor.key == mCurrentLanguage }, false)
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Position doubles as an index into mLanguages, valid only while it mirrors
                // mFragments' order.
                mCurrentLanguage = mLanguages[position].key
                LanguageController.setLanguage(mLanguages[position].key)
                mTitleTv.text = mLanguages[position].name
                mLanguageBtn.setImageResource(mLanguages[position].flagIcon)
            }
        })
    }

    fun getLogTag() = mLogTag

    override fun onBackPressed() {
        // map rather than any, so every fragment is checked and all open command panels close in
        // one press; e.g. with only the second panel open the result is [false, true, false,
        // false], any is true, and the press is consumed.
        if (mFragments.map { frag ->
                try {
                    val mCommandContainer =
                        frag.requireView().findViewById<ConstraintLayout>(R.id.mCommandContainer)
                    if (mCommandContainer.visibility == View.VISIBLE) {
                        mCommandContainer.setVisibleIf(false)
                        // The banner replaces the closed panel, so the fragment goes back to its
                        // collapsed state.
                        frag.requireView().findViewById<LinearLayoutCompat>(R.id.mCommandBannerLayout)
                            .setVisibleIf(true)
                        true
                    } else {
                        false
                    }
                } catch (e: Throwable) {
                    // requireView throws for a fragment whose view does not exist yet, and such a
                    // fragment counts as having nothing to close.
                    false
                }
            }.any { it }) {
            return
        }

        // Checked only when no command panel was open, so the overlay closes on a later press
        // before the activity finishes.
        if (mLanguageContainer.visibility == View.VISIBLE) {
            mLanguageContainer.setVisibleIf(false)
        } else {
            super.onBackPressed()
        }
    }
}
