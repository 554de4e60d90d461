/*
 * Lets the user set up and submit an expert review task by choosing a document, review type,
 * word-limit spec, country and duration, and shows the price before release. initView hands most
 * controls a listener object built with this activity, whose selected* fields, type list and
 * updatePrice are public. A document-selection event fills the document card and selectedPaxId.
 * initData loads review types and specs in parallel, each preselecting its first entry, and
 * requests a price only when both return data. updatePrice keeps the release button disabled until
 * the price callback fills in the price views.
 */
package com.mobile.shannon.pax.study.pitayaservice.expertreview

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.PaxDocSelectedEvent
import com.mobile.shannon.pax.entity.file.common.DeltaFile
import com.mobile.shannon.pax.entity.pitayaservice.ExpertReviewType
import kotlinx.android.synthetic.main.activity_expert_review_task_release.*
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pax.app.expertreview.AgreeCheckedListener
import pax.app.expertreview.AgreeTextClickListener
import pax.app.expertreview.BackClickListener
import pax.app.expertreview.ChangeDocClickListener
import pax.app.expertreview.ChooseArticleClickListener
import pax.app.expertreview.EditTouchListener
import pax.app.expertreview.HintClickListener
import pax.app.expertreview.OneDayClickListener
import pax.app.expertreview.ReleaseClickListener
import pax.app.expertreview.ThreeDaysClickListener
import pax.app.expertreview.TypeChooserClickListener
import pax.app.expertreview.UkClickListener
import pax.app.expertreview.UsaClickListener
import pax.app.expertreview.WordLimitClickListener
import pax.app.font.FontUtils
import pax.app.repository.ExpertReviewRepository
import pax.app.theme.getAttrColor
import pax.app.util.LanguageUtils
import pax.app.util.view.gone
import pax.app.util.view.visible
import pax.base.BaseLayerDelegate
import pax.base.prefs.PaxUserPrefs

class ExpertReviewTaskReleaseActivity : PaxBaseActivity() {

    /**
     * Stays -1 until a PaxDocSelectedEvent with a non-null document arrives.
     */
    var selectedPaxId: Long = -1L
    var selectedTypeCode = ""
    var selectedSpec = ""
    /**
     * Starts at "USA". updatePrice sends only the type code, duration and spec, not this value.
     */
    var selectedCountry = "USA"
    var selectedDuration = "3d"

    /**
     * Refilled by loadTypes only when the repository returns a non-empty list, so an empty result
     * keeps the previous entries.
     */
    var expertReviewTypes = ArrayList<ExpertReviewType>()

    companion object {

        @JvmStatic
        fun localizedTypeName(activity: ExpertReviewTaskReleaseActivity, type: ExpertReviewType): String {
            return if (LanguageUtils.isChinese()) type.zhName else type.enName
        }

        @JvmStatic
        fun findTypeByName(activity: ExpertReviewTaskReleaseActivity, name: String): ExpertReviewType? {
            for (i in activity.expertReviewTypes) {
                if (i.enName == name || i.zhName == name){
                    return i
                }
            }
            return null
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_expert_review_task_release
    }

    /**
     * Select the tab
     */
    fun selectTab(textView: TextView) {
        // The selected look is textColor2 on a rounded 3dp background. deselectTab below reverts
        // to textColor4 with no background.
        textView.setTextColor(getAttrColor(R.attr.textColor2))
        textView.background = ContextCompat.getDrawable(this, R.drawable.ripple_round_btn_normal_3dp)
    }

    /**
     * Deselect the tab
     */
    fun deselectTab(textView: TextView) {
        textView.setTextColor(getAttrColor(R.attr.textColor4))
        textView.background = null
    }

    override fun initView() {
        setSupportActionBar(mToolbar)
        mCollapsingToolbarLayout.apply {
            title = getString(R.string.expert_review)
            setCollapsedTitleTextColor(Color.WHITE)
            setCollapsedTitleTypeface(FontUtils.getTypeface("Quicksand"))
            setExpandedTitleColor(Color.WHITE)
            setExpandedTitleTypeface(FontUtils.getTypeface("Quicksand"))
        }
        mBackBtn.setOnClickListener(BackClickListener(this))
        mHintBtn.setOnClickListener(HintClickListener)
        mMessageEt.setOnTouchListener(EditTouchListener)
        mAgreeCheckBox.apply {
            // Switch the preferences to the "pax_user" file if another one is active
            if (PaxUserPrefs.currentName != "pax_user") {
                val sharedPreferences =
                    BaseLayerDelegate.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
                PaxUserPrefs.sharedPreferences = sharedPreferences
                PaxUserPrefs.editor = sharedPreferences.edit()
                PaxUserPrefs.currentName = "pax_user"
            }
            // If the agreement was never stored, the box starts unchecked.
            isChecked = PaxUserPrefs.sharedPreferences.getBoolean("EXPERT_REVIEW_AGREE_USER_POLICY", false)
            setOnCheckedChangeListener(AgreeCheckedListener)
        }
        mAgreeText.setOnClickListener(AgreeTextClickListener(this))
        mChooseArticleLayout.setOnClickListener(ChooseArticleClickListener(this))
        mChangeDocBtn.setOnClickListener(ChangeDocClickListener(this))
        mUSATv.setOnClickListener(UsaClickListener(this))
        mUKTv.setOnClickListener(UkClickListener(this))
        m3daysTv.setOnClickListener(ThreeDaysClickListener(this))
        m24hoursTv.setOnClickListener(OneDayClickListener(this))
        mOriginPriceTv.apply {
            // Adds strike-through to the existing flags rather than replacing them, so the
            // original price reads as crossed out wherever updatePrice shows it.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        mReleaseBtn.setOnClickListener(ReleaseClickListener(this))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivePaxDocSelectedEvent(event: PaxDocSelectedEvent) {
        // An event without a document is ignored, leaving the chooser and the old selection in
        // place.
        val doc = event.paxDoc ?: return
        mDocLayout.visible()
        mChooseArticleLayout.gone()
        selectedPaxId = doc.paxId
        val metadata = doc.metadata
        mDocTitleTv.text = metadata?.title()
        // Only DeltaFile metadata has text for the description. Any other metadata type sets the
        // description to null.
        val deltaFile = metadata as? DeltaFile
        mDescTv.text = deltaFile?.text
    }

    private suspend fun loadTypes(): Boolean {
        var success = false
        // success is set inside the callback. The function returns true only if a non-empty list
        // was delivered by the time the call returns.
        ExpertReviewRepository.loadExpertReviewTypes { list ->
            if (list.isNotEmpty()) {
                expertReviewTypes.clear()
                expertReviewTypes.addAll(list)
                mTypeTv.text = localizedTypeName(this, list[0])
                // Preselects the first type and shows the language-preference row only when that
                // type's hasLanguagePerf is exactly true. A null value hides the row.
                selectedTypeCode = "${list[0].type}"
                mLanguagePerfLayout.visibility =
                    if (list[0].hasLanguagePerf == true) View.VISIBLE else View.GONE
                mTypeLayout.setOnClickListener(TypeChooserClickListener(this, list))
                success = true
            }
        }
        return success
    }

    private suspend fun loadSpec(): Boolean {
        var success = false
        ExpertReviewRepository.loadExpertReviewSpecs { list ->
            if (list.isNotEmpty()) {
                // Like loadTypes, this defaults to the first spec and leaves everything unchanged
                // when the list is empty.
                selectedSpec = "${list[0].spec}"
                mWordLimitTv.text = list[0].spec
                mWordLimitLayout.setOnClickListener(WordLimitClickListener(this, list))
                success = true
            }
        }
        return success
    }
    
    override fun initData() {
        launch {
            val task0 = async { loadTypes() }
            val task1 = async { loadSpec() }
            // The two loads start together. If loadTypes returns false, the && skips awaiting the
            // spec result and no price is fetched.
            if (task0.await() && task1.await()) {
                updatePrice()
            }
        }
    }

    fun updatePrice() {
        // Disabling first stops a release with a stale price. The button is enabled again only
        // inside the price callback.
        mReleaseBtn.isEnabled = false
        launch {
            ExpertReviewRepository.fetchExpertReviewPrice(
                selectedTypeCode,
                selectedDuration,
                selectedSpec
            ) {
                mReleaseBtn.isEnabled = true
                mRealPriceTv.text = "\u00A5${it.actualPrice}"
                // For example, a price of 100 and an actualPrice of 80 show ¥80 with a struck
                // ¥100. A null price, or one equal to 80, hides the original price.
                if (it.price != null && it.price != it.actualPrice) {
                    mOriginPriceTv.visible()
                    mOriginPriceTv.text = "\u00A5${it.price}"
                } else {
                    mOriginPriceTv.gone()
                }
                // A null, empty or whitespace-only description hides the description line.
                if (it.description.isNullOrBlank()) {
                    mPriceDescriptionTv.gone()
                } else {
                    mPriceDescriptionTv.text = it.description
                    mPriceDescriptionTv.visible()
                }
            }
        }
    }

}
