/*
 * Builds the order screen for an expert review. It loads the review types and word-limit specs
 * from PitayaServiceRepository and lets the user pick a type, word limit, country and turnaround.
 * It shows the price for the current choice, submits the order, and then opens a WeChat H5 payment
 * screen. The selections live in the activity's private fields: the popup menus and option taps
 * write them, and updatePrice and SubmitOrderTask read them. Both loads in initData must report
 * success before a preselected service type is applied and the first price is fetched. A document
 * picked elsewhere arrives as a PaxDocSelectedEvent and sets the document id sent with the order.
 */
package com.mobile.shannon.pax.user.pitayaservice.expertreview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxApplication.Companion as BaseLayerDelegate
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.PaxDocSelectedEvent
import com.mobile.shannon.pax.entity.file.common.DeltaFile
import com.mobile.shannon.pax.entity.pay.WechatBillPayStatus
import com.mobile.shannon.pax.entity.pitayaservice.ExpertReviewPriceResponse
import com.mobile.shannon.pax.entity.pitayaservice.ExpertReviewSpec
import com.mobile.shannon.pax.entity.pitayaservice.ExpertReviewType
import com.mobile.shannon.pax.entity.pitayaservice.CreateExpertReviewResponse as AddShopOrderResponse
import com.mobile.shannon.pax.entity.sys.PayInfo
import com.mobile.shannon.pax.user.membership.WechatPayH5Activity
import com.mobile.shannon.pax.widget.QuickSandFontTextView
import dialog.LoadingDialogHelper
import helpers.getAttrColor as getThemeColor
import ui.extensions.setGoneIf as gone
import ui.extensions.setVisibleIf as visible
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig as FontHelper
import kotlinx.android.synthetic.main.activity_expert_review_task_release.*
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.mobile.shannon.pax.util.LanguageUtils as LanguageHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prefs.PrefsHolder as SharedPrefsHelper
import repository.PitayaServiceRepository

/**
 * Expert review task release page.
 */
class ExpertReviewTaskReleaseActivity : PaxBaseActivity() {

    override val pageTitle: String = "外教润色下单页"

    companion object {
        /**
         * Uses zhName when the app language is Chinese and enName otherwise, so menu titles and
         * the type label follow the current language.
         */
        fun ExpertReviewTaskReleaseActivity.getTypeDisplayName(type: ExpertReviewType): String {
            return if (LanguageHelper.isChinese()) type.zhName else type.enName
        }

        /**
         * Matches a menu title against both names, so a title found in either language resolves.
         * When several types share a name, the first one in expertTypes wins. Returns null when
         * nothing matches, which includes the case where types have not loaded yet.
         */
        fun ExpertReviewTaskReleaseActivity.findTypeByName(name: String): ExpertReviewType? {
            return expertTypes.find { it.enName == name || it.zhName == name }
        }

        /**
         * Does nothing for a null context. The extra is only added for a non-null serviceType, so
         * otherwise initServiceType reads as null.
         */
        fun start(context: Context?, serviceType: String?) {
            if (context == null) return
            Intent(context, ExpertReviewTaskReleaseActivity::class.java).apply {
                if (serviceType != null) {
                    putExtra("init_service_type", serviceType)
                }
                context.startActivity(this)
            }
        }
    }

    override fun getViewBinding() = ViewBinding { layoutInflater.inflate(R.layout.activity_expert_review_task_release, null) }

    override fun initData() {
        launch {
            // Both loads start together and run concurrently. Each one yields true only if its
            // callback received a non-empty list.
            val typesJob = async { LoadTypesTask().run() }
            val specJob = async { LoadSpecTask().run() }

            // If either load fails, the preselection and the first price fetch are skipped.
            if (!typesJob.await() || !specJob.await()) {
                return@launch
            }

            // This runs after TypesCallback has already chosen the first type as the default, so a
            // matching init_service_type overrides it. A value that matches no type's type field
            // leaves the default in place.
            if (!initServiceType.isNullOrBlank()) {
                val selectedType = expertTypes.firstOrNull { it.type == initServiceType }
                selectedType?.let { type ->
                    mTypeTv.text = getTypeDisplayName(type)
                    expertType = type.type.toString()
                    mLanguagePerfLayout.visibility = if (type.hasLanguagePerf) View.VISIBLE else View.GONE
                }
            }

            updatePrice()
        }
    }

    /**
     * expertType and wordLimitSpec start empty and are filled by the load callbacks. country and
     * turnaround start as "USA" and "3d" and are changed by the option taps.
     */
    private var expertType: String = ""
    private var wordLimitSpec: String = ""
    private var country: String = "USA"
    private var turnaround: String = "3d"
    private val initServiceType by lazy { intent.getStringExtra("init_service_type") }
    /**
     * Stays -1 until a PaxDocSelectedEvent with a document arrives, and is sent with the order
     * either way.
     */
    private var selectedDocId = -1L

    /**
     * Filled only by TypesCallback, which replaces its contents on each non-empty load.
     * findTypeByName and the init-service lookup both search it.
     */
    private var expertTypes = ArrayList<ExpertReviewType>()

    /**
     * Paired with applyInactiveStyle: each tap styles the chosen option and clears the other one's
     * background, so only one option of a pair looks selected.
     */
    private fun ExpertReviewTaskReleaseActivity.applyActiveStyle(view: QuickSandFontTextView) {
        view.setTextColor(getThemeColor(R.attr.mainTextColor))
        view.background = ContextCompat.getDrawable(this, R.drawable.shape_round_corner_content_bg_8)
    }

    private fun ExpertReviewTaskReleaseActivity.applyInactiveStyle(view: QuickSandFontTextView) {
        view.setTextColor(getThemeColor(R.attr.mainTextColorLight))
        view.background = null
    }

    /**
     * Disables the release button until PriceCallback runs, so an order can't be placed while a
     * price request is pending. Only PriceCallback enables it again. The request carries type,
     * turnaround and word limit, but not country.
     */
    private fun ExpertReviewTaskReleaseActivity.updatePrice() {
        mReleaseBtn.isEnabled = false
        launch {
            PitayaServiceRepository.getExpertReviewPrice(expertType, turnaround, wordLimitSpec, PriceCallback())
        }
    }

    override fun initView() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.pitaya_dark_green2)

        setSupportActionBar(mToolbar)

        mCollapsingToolbarLayout.apply {
            title = getString(R.string.expert_review)
            setCollapsedTitleTextColor(Color.WHITE)
            setCollapsedTitleTypeface(FontHelper.getTypeface("Quicksand"))
            setExpandedTitleColor(Color.WHITE)
            setExpandedTitleTypeface(FontHelper.getTypeface("Quicksand"))
        }

        mBackBtn.setOnClickListener { finish() }

        mUserPolicyTv.text = getString(R.string.foreign_teacher_opt_policy)

        mHintBtn.setOnClickListener { }

        mMessageEt.setOnTouchListener { _, _ -> false }

        // The shared preference holder may be bound to another file. Rebinding it to "pax_user"
        // makes the agreement flag come from the same file that the checkbox listener writes to.
        if (SharedPrefsHelper.spName != "pax_user") {
            val sharedPreferences = BaseLayerDelegate.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
            SharedPrefsHelper.sharedPreferences = sharedPreferences
            SharedPrefsHelper.editor = sharedPreferences.edit()
            SharedPrefsHelper.spName = "pax_user"
        }
        mAgreeCheckBox.isChecked = SharedPrefsHelper.sharedPreferences.getBoolean("EXPERT_REVIEW_AGREE_USER_POLICY", false)
        // Writes straight to the "pax_user" file with apply(), so the stored agreement follows
        // every toggle, including toggles made by tapping mAgreeText.
        mAgreeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            BaseLayerDelegate.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("EXPERT_REVIEW_AGREE_USER_POLICY", isChecked)
                .apply()
        }

        // 点击文字切换checkbox的勾选状态
        mAgreeText.setOnClickListener { mAgreeCheckBox.isChecked = !mAgreeCheckBox.isChecked }

        mChooseArticleLayout.setOnClickListener { }

        mChangeDocBtn.setOnClickListener { }

        // Country is not part of the price request, so switching it only restyles the two options
        // and fetches no new price.
        mUSATv.setOnClickListener {
            country = "USA"
            applyActiveStyle(mUSATv)
            applyInactiveStyle(mUKTv)
        }

        mUKTv.setOnClickListener {
            country = "UK"
            applyActiveStyle(mUKTv)
            applyInactiveStyle(mUSATv)
        }

        // Turnaround
        m3daysTv.setOnClickListener {
            turnaround = "3d"
            applyActiveStyle(m3daysTv)
            applyInactiveStyle(m24hoursTv)
            // Turnaround is part of the price request, so each switch fetches a new price and
            // disables the release button until that price arrives.
            updatePrice()
        }

        m24hoursTv.setOnClickListener {
            turnaround = "24h"
            applyActiveStyle(m24hoursTv)
            applyInactiveStyle(m3daysTv)
            updatePrice()
        }

        // Draws the original price struck through, so it reads as the pre-discount amount shown
        // next to mRealPriceTv.
        mOriginPriceTv.paintFlags = mOriginPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        mReleaseBtn.setOnClickListener {
            SubmitOrderTask().run()
        }
    }

    inner class LoadTypesTask {
        /**
         * Returns callback.success as soon as the repository call returns. The result is therefore
         * true only if the callback already ran with a non-empty list during that call.
         */
        suspend fun run(): Boolean {
            val callback = TypesCallback()
            PitayaServiceRepository.getExpertReviewTypes(callback)
            return callback.success
        }

        inner class TypesCallback : (List<ExpertReviewType>) -> Unit {
            var success = false

            override fun invoke(types: List<ExpertReviewType>) {
                // An empty list keeps the earlier types and selection and leaves success false.
                if (types.isNotEmpty()) {
                    expertTypes.clear()
                    expertTypes.addAll(types)

                    // 初始化默认选择任务类型
                    mTypeTv.text = getTypeDisplayName(types[0])
                    expertType = types[0].type.toString()
                    mLanguagePerfLayout.visibility = if (types[0].hasLanguagePerf) View.VISIBLE else View.GONE

                    // The listener is installed on each non-empty load. Disabling the view while a
                    // menu is open stops repeated taps from stacking popups, and the dismiss
                    // listener enables it again.
                    mTypeLayout.setOnClickListener {
                        it.isEnabled = false
                        val choiceList = types.map { type -> getTypeDisplayName(type) }
                        val popupMenu = PopupMenu(this@ExpertReviewTaskReleaseActivity, it)
                        // Item ids and order follow the list index, and titles are display names.
                        // The click handler maps a title back to its type through findTypeByName.
                        choiceList.forEachIndexed { index, item ->
                            popupMenu.menu.add(0, index, index, item)
                        }
                        popupMenu.setOnMenuItemClickListener { menuItem ->
                            val menuTitle = menuItem.title?.toString() ?: return@setOnMenuItemClickListener false

                            // 查找对应的类型
                            findTypeByName(menuTitle)?.let { selectedType ->
                                mTypeTv.text = getTypeDisplayName(selectedType)
                                expertType = selectedType.type.toString()
                                mLanguagePerfLayout.visibility = if (selectedType.hasLanguagePerf) View.VISIBLE else View.GONE
                                updatePrice()
                                true
                            } ?: false
                        }
                        popupMenu.setOnDismissListener { _ ->
                            it.isEnabled = true
                        }
                        popupMenu.show()
                    }

                    success = true
                }
            }
        }
    }

    inner class LoadSpecTask {
        suspend fun run(): Boolean {
            val callback = SpecCallback()
            PitayaServiceRepository.getExpertReviewSpecs(callback)
            return callback.success
        }

        inner class SpecCallback : (List<ExpertReviewSpec>) -> Unit {
            var success = false

            override fun invoke(specs: List<ExpertReviewSpec>) {
                if (specs.isNotEmpty()) {
                    // The first spec becomes the default word limit until the user picks another
                    // one.
                    val task8080Spec = specs[0]

                    // 初始化默认选择字数上线
                    wordLimitSpec = task8080Spec.spec.toString()
                    mWordLimitTv.text = task8080Spec.spec

                    mWordLimitLayout.setOnClickListener {
                        it.isEnabled = false
                        val choiceList = specs.map { spec -> spec.spec }
                        val popupMenu = PopupMenu(this@ExpertReviewTaskReleaseActivity, it)
                        choiceList.forEachIndexed { index, item ->
                            popupMenu.menu.add(0, index, index, item)
                        }
                        // Spec strings serve directly as menu titles, so the selection is matched
                        // by equality against specs. If nothing matches, the handler returns false
                        // and the selection is unchanged.
                        popupMenu.setOnMenuItemClickListener { menuItem ->
                            val menuTitle = menuItem.title?.toString() ?: return@setOnMenuItemClickListener false

                            // 查找对应的类型
                            specs.find { spec -> spec.spec == menuTitle }?.let { selectedSpec ->
                                mWordLimitTv.text = selectedSpec.spec
                                wordLimitSpec = selectedSpec.spec.toString()
                                updatePrice()
                                true
                            } ?: false
                        }
                        popupMenu.setOnDismissListener { _ ->
                            it.isEnabled = true
                        }
                        popupMenu.show()
                    }

                    success = true
                }
            }
        }
    }

    inner class PriceCallback : (ExpertReviewPriceResponse) -> Unit {
        override fun invoke(priceResponse: ExpertReviewPriceResponse) {
            // Re-enables the release button that updatePrice disabled.
            mReleaseBtn.isEnabled = true
            // Actual Price
            mRealPriceTv.text = "${'¥'}${priceResponse.actualPrice}"

            // Example: actualPrice 99 and price 129 show ¥99 plus a struck-through ¥129. If price
            // is null or equal to actualPrice, the original price is hidden.
            priceResponse.price?.let { oldPrice ->
                if (oldPrice != priceResponse.actualPrice) {
                    mOriginPriceTv.visible(true)
                    mOriginPriceTv.text = "${'¥'}${priceResponse.price}"
                } else {
                    mOriginPriceTv.gone(true)
                }
            } ?: run {
                mOriginPriceTv.gone(true)
            }

            // The description is shown only when it is non-blank; otherwise its view is hidden.
            if (!priceResponse.description.isNullOrBlank()) {
                mPriceDescriptionTv.visible(true)
                mPriceDescriptionTv.text = priceResponse.description
            } else {
                mPriceDescriptionTv.gone(true)
            }
        }
    }

    inner class SubmitOrderTask {
        fun run() {
            launch {
                // The loading dialog appears before the request. SubmitOrderCallback and
                // ResetCallback each dismiss it.
                LoadingDialogHelper.show(this@ExpertReviewTaskReleaseActivity)
                PitayaServiceRepository.addExpertReviewOrder(
                    selectedDocId,
                    country,
                    expertType,
                    turnaround,
                    wordLimitSpec,
                    mMessageEt.text.toString(),
                    mEmailEt.text.toString(),
                    mPhoneEt.text.toString(),
                    SubmitOrderCallback(),
                    ResetCallback()
                )
            }
        }

        inner class SubmitOrderCallback : (AddShopOrderResponse) -> Unit {
            override fun invoke(response: AddShopOrderResponse) {
                LoadingDialogHelper.dismiss()
                // Passes the order's price, the WeChat H5 URL, the product name and the order
                // number to the payment screen, together with the fixed "production" value.
                WechatPayH5Activity.start(
                    this@ExpertReviewTaskReleaseActivity,
                    PayInfo(
                        response.result.price,
                        response.wechatPay.mweb_url,
                        response.result.product_name,
                        "production",
                        response.wechatPay.order_no
                    )
                )
            }
        }

        /**
         * Only dismisses the loading dialog and leaves all selections as they are.
         */
        inner class ResetCallback : () -> Unit {
            override fun invoke() {
                LoadingDialogHelper.dismiss()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivePaxDocSelectedEvent(event: PaxDocSelectedEvent) {
        // Returns early when the event carries no document, which is what lets the later !! reads
        // go ahead.
        event.paxDoc ?: return

        // Swaps the document picker for the document card.
        mDocLayout.visible(true)
        mChooseArticleLayout.gone(true)
        selectedDocId = event.paxDoc!!.paxId
        val doc = event.paxDoc!!
        mDocTitleTv.text = doc.metadata?.title()
        // Fills the description only when the metadata is a DeltaFile; for any other metadata the
        // text is set to null.
        mDescTv.text = (doc.metadata as? DeltaFile)?.text
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveWechatBillPayStatus(event: WechatBillPayStatus) {
    }
}
