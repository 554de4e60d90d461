/*
 * Runs the order page for a paper duplicate check: the user picks a paper, chooses a check product
 * from a list, and then starts the check or pays for it. A paper comes either as a PaxDoc (through
 * onPaxDocSelected) or as a Word file path (through handleSelectedFile), and each path clears the
 * other's field. The upload response in updateUiWithUploadResponse supplies originalDocId and a
 * fresh product list. checkProductAvailable gates both selectProduct and refreshPayBar.
 * getProductList must create productAdapter first, because the later refreshes and
 * updateUiWithUploadResponse change the list only through that adapter. Payment outcomes arrive by
 * EventBus (WeChat status) or by the PaymentResultCallback hooks, and they either reload state or
 * close the page.
 */
package com.mobile.shannon.pax.user.pitayaservice.papercheck

import com.mobile.shannon.pax.entity.event.ShowAIRewriteGuideEvent
import com.mobile.shannon.pax.write.guide.AIRewriteGuideActivity
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.e
import com.mobile.shannon.base.utils.SharedPrefsUtils as ToastUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.databinding.ActivityPaperCheckTaskReleaseBinding
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.event.PaxDocSelectedEvent
import com.mobile.shannon.pax.entity.event.RequestUserInfoRefreshEvent
import com.mobile.shannon.pax.entity.file.common.DeltaFile
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.pay.HuaweiOrderVerifyResponse
import com.mobile.shannon.pax.entity.pay.WechatBillPayStatus
import com.mobile.shannon.pax.mywork.MyWorkChooseActivity
import com.mobile.shannon.pax.entity.pitayaservice.ResourceCheckInfo
import com.mobile.shannon.pax.entity.pitayaservice.UploadDocumentWithResourceCheckResponse
import com.mobile.shannon.pax.entity.sys.PayInfo
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.util.FileUtils2
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.web.PaymentResultCallback
import app.helper.AppHelper
import com.mobile.shannon.pax.PaxApplication as PaxUtils
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

import java.util.Locale

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PaperCheckReleaseActivity : PaxBaseActivity(), PaymentResultCallback {

    companion object {
        const val DEFAULT_FLAG = 0
        const val REQUEST_CODE_PLACEHOLDER = 0

        /** PaperCheckReleaseCallback's upload result (types 7 and others). */
        fun updateUiWithUploadResponse(activity: PaperCheckReleaseActivity, info: UploadDocumentWithResourceCheckResponse) =
            activity.updateUiWithUploadResponse(info)
    }

    override val pageTitle = "论文查重下单页"

    override fun getViewBinding() = binding

    /**
     * Inflated once, on first access, so getViewBinding, the callbacks and every method here work
     * on the same view tree.
     */
    private val binding by lazy { ActivityPaperCheckTaskReleaseBinding.inflate(layoutInflater) }

    /** The page's binding, as PaperCheckReleaseCallback reads it (the lazy property's own getter has the JVM name). */
    @JvmName("pageBinding")
    fun getBinding() = binding

    /**
     * Holds a paper chosen from the user's documents. onPaxDocSelected clears filePath, and
     * accepting a Word file clears this field, so at most one of the two drives the page.
     */
    @JvmField
    var paxDoc: PaxDoc? = null
    /**
     * Holds the picked file's path. isNoPaperSelected treats a non-blank value as a chosen paper.
     */
    @JvmField
    var filePath: String? = null
    /**
     * While this is blank, checkProductAvailable rejects every product. Only
     * updateUiWithUploadResponse assigns it.
     */
    var originalDocId: String? = null // 仅当选择Pax文档/上传Word后再查重才会有值
    var algorithmServiceOrderId: String? = null
    /**
     * onReceiveWechatBillPayStatus ignores every event while this is null or when its order_no
     * differs from the event's.
     */
    var payInfo: PayInfo? = null

    override fun initViews() {
        // 修改状态栏颜色
        window.statusBarColor = ContextCompat.getColor(this, R.color.pitaya_dark_pink)

        setSupportActionBar(binding.mToolbarPaperCheckTask)

        // The collapsed title is white and the expanded one is transparent, so the text shows only
        // once the toolbar collapses.
        binding.mCollapsingToolbarPaperCheckTask.title = "查重"
        binding.mCollapsingToolbarPaperCheckTask.setCollapsedTitleTextColor(Color.WHITE)
        binding.mCollapsingToolbarPaperCheckTask.setCollapsedTitleTypeface(ReadAppearanceConfig.getTypeface("Quicksand"))
        binding.mCollapsingToolbarPaperCheckTask.setExpandedTitleColor(Color.TRANSPARENT)
        binding.mCollapsingToolbarPaperCheckTask.setExpandedTitleTypeface(ReadAppearanceConfig.getTypeface("Quicksand"))

        // Each PaperCheckReleaseClickListener carries an action code. The back arrow uses 0, and
        // the pay bar uses 1, 2 or 3 depending on the product mode.
        binding.mIvPaperCheckBack.setOnClickListener(PaperCheckReleaseClickListener(this, 0))
        binding.mLayoutPaperCheckTopLeft.setOnClickListener {
        }
        binding.mIvCalculatorEntrance.setOnClickListener {
        }
        binding.mLayoutPaperCheckTopRight.setOnClickListener {
        }
        // The icon tint and the label colour below come from the same call, so they always match.
        binding.mIvPaperCheckTaskSelectPaper.setColorFilter(
            Color.parseColor(e.j("#7c2959", "#bfbfbf"))
        )
        binding.mTvPaperCheckTaskReleaseSelectedDoc.setTextColor(
            Color.parseColor(e.j("#7c2959", "#bfbfbf"))
        )
        // Picks a grey dashed frame in dark mode and a pink one otherwise.
        binding.mViewPaperCheckTaskSelectPaperBg.setBackgroundResource(
            if (DeviceUtils.isDarkMode()) R.drawable.shape_dash_gray_stroke_corner_8dp
            else R.drawable.shape_dash_dark_pink_stroke_corner
        )
        // The select-paper area and the root layout share action code 7, so a tap on either one
        // gets the same handling.
        binding.mLayoutPaperCheckTaskSelectPaper.setOnClickListener(PaperCheckReleaseClickListener(this, 7))
        binding.mLayoutPaperCheckTaskRoot.setOnClickListener(PaperCheckReleaseClickListener(this, 7))

        binding.mRvPaperCheckTask.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@PaperCheckReleaseActivity)
            // The transparent 12dp drawable turns the divider into spacing between product cards.
            // If the drawable cannot be loaded, the default divider stays.
            val dividerItemDecoration = DividerItemDecoration(this@PaperCheckReleaseActivity, RecyclerView.VERTICAL)
            ContextCompat.getDrawable(
                this@PaperCheckReleaseActivity,
                R.drawable.shape_divider_transparent_12dp
            )?.let {
                dividerItemDecoration.setDrawable(it)
            }
            addItemDecoration(dividerItemDecoration)
        }
    }

    /**
     * Stays null until getProductList gets its first emission. Before that, the product refreshes
     * and the upload update leave the list untouched.
     */
    var productAdapter: PaperCheckProductAdapter? = null
    /** The products' adapter under the name PaperCheckReleaseCallback reads. */
    val adapter get() = productAdapter

    /** The products, then the check-and-rewrite bundles (paperCheckRewriteCoroutine). */
    override fun loadData() {
        launch { paperCheckRewriteCoroutine(this@PaperCheckReleaseActivity) }
    }

    /**
     * Each emitted list builds a new adapter, which drops any earlier selection. The first
     * product's specification_id becomes selected, or -1 when the list is empty. The pay bar is
     * then redrawn and onComplete runs. Because collectLatest waits for the flow, this suspends
     * until the flow ends.
     */
    suspend fun getProductList(onComplete: (() -> Unit)?) {
            paperCheckTaskProductList().collectLatest { checkInfoList ->
                productAdapter = PaperCheckProductAdapter(checkInfoList).apply {
                    // 默认选择
                    selectedSpecId = checkInfoList.firstOrNull()?.specification_id ?: -1
                    setOnItemClickListener { _, _, position ->
                        selectProduct(position)
                    }
                    binding.mRvPaperCheckTask.adapter = this
                }
                refreshPayBar()
                onComplete?.invoke()
            }
    }

    /** The products loaded again, then onComplete (PaperCheckReleaseCallback2: a closing provider). */
    fun launchCoroutine(onComplete: () -> Unit) = refreshProductList(onComplete)

    /**
     * Unlike getProductList, this keeps the current adapter and its selectedSpecId and only swaps
     * the data. It also dismisses the loading dialog that callers such as the WeChat handler show
     * first.
     */
    private fun refreshProductList(onComplete: () -> Unit) {
        launch {
            paperCheckTaskProductList().collectLatest { checkInfoList ->
                productAdapter?.setNewData(checkInfoList)
                DialogHelper.dismissLoading()
                onComplete()
            }
        }
    }

    /**
     * Returns null when there is no adapter or when no row matches selectedSpecId, for example
     * after it is reset to -1.
     */
    fun getSelectedProduct(): ResourceCheckInfo? {
        return productAdapter?.run {
            data.find { it.specification_id == selectedSpecId }
        }
    }

    /**
     * Hides the pay bar without a toast when the selection fails checkProductAvailable. Otherwise
     * it draws one of three modes: unlimited (action 1), using up a counted check (action 2) or
     * paying the single price (action 3).
     */
    @SuppressLint("SetTextI18n")
    private fun refreshPayBar() {
        if (!checkProductAvailable(getSelectedProduct(), false)) {
            binding.mLayoutPaperCheckTaskReleasePay.setGoneIf(true)
            return
        }
        // A null product already fails the check above, so this elvis only narrows the type.
        val checkInfo = getSelectedProduct() ?: return
        binding.mLayoutPaperCheckTaskReleasePay.setVisibleIf(true)
        // 如果是按次数查重，且剩余次数仍大于0，而docWordCount大于检测字数上限，则提示
        if (checkInfo.times_usable == 0 && checkInfo.times_left > 0) {
            // For example, with times_usable 0 and times_left 3, this toast is shown. The when
            // below then falls through to the paid branch, since the product is neither unlimited
            // nor has usable times.
            ToastUtils.showToast(getString(R.string.paper_check_exceed_word_limit_hint))
        }

        when {
            // 无限次数
            checkInfo.is_unlimited_times -> {
                binding.mTvPaperCheckTaskReleasePagePayPrice.apply {
                    textSize = 16f
                    text = checkInfo.name
                }
                // Unlimited products hide the count row, and the larger text shows only the
                // product name.
                binding.mLayoutPaperCheckTaskReleasePayNumber.setGoneIf(true)
                binding.mTvPaperCheckTaskReleasePayToastBtn.apply {
                    text = getString(R.string.start_duplicate_check)
                }
                binding.mLayoutPaperCheckTaskReleasePayToast.setOnClickListener(PaperCheckReleaseClickListener(this@PaperCheckReleaseActivity, 1))
            }

            checkInfo.times_usable > 0 -> {
                binding.mTvPaperCheckTaskReleasePagePayPrice.apply {
                    textSize = 13f
                    text = e.h(
                        "消耗${checkInfo.name}查重次数",
                        "Cost of ${checkInfo.name}"
                    )
                }
                binding.mLayoutPaperCheckTaskReleasePayNumber.apply {
                    setVisibleIf(true)
                    // One check is always consumed per submission, so the count is fixed at "1".
                    binding.mTvPaperCheckTaskReleasePayNumber.text = "1"
                }
                binding.mTvPaperCheckTaskReleasePayToast.apply {
                    setVisibleIf(true)
                    text = e.h(
                        "次（限${checkInfo.words_limit}字/次）",
                        "time（${checkInfo.words_limit} words limit）"
                    )
                }
                binding.mTvPaperCheckTaskReleasePayToastBtn.apply {
                    text = getString(R.string.start_duplicate_check)
                }
                binding.mLayoutPaperCheckTaskReleasePayToast.setOnClickListener(PaperCheckReleaseClickListener(this@PaperCheckReleaseActivity, 2))
            }

            else -> {
                binding.mTvPaperCheckTaskReleasePagePayPrice.apply {
                    textSize = 13f
                    text = getString(R.string.payment_amount)
                }
                binding.mLayoutPaperCheckTaskReleasePayNumber.setVisibleIf(true)
                // Shows price_single_calculate with a yuan sign, e.g. 19.9 becomes "¥19.9". The
                // per-time word limit hint is hidden in this mode.
                binding.mTvPaperCheckTaskReleasePayNumber.text = "¥${checkInfo.price_single_calculate}"
                binding.mTvPaperCheckTaskReleasePayToast.setGoneIf(true)
                binding.mTvPaperCheckTaskReleasePayToastBtn.apply {
                    text = getString(R.string.pay_now)
                }
                binding.mLayoutPaperCheckTaskReleasePayToast.setOnClickListener(PaperCheckReleaseClickListener(this@PaperCheckReleaseActivity, 3))
            }
        }
    }

    /**
     * The path is stored before validation. A blank path only gets a toast. Only a .doc or .docx
     * file is uploaded, after clearing paxDoc. Any other file gets a long toast sent through the
     * application context.
     */
    fun handleSelectedFile(path: String?) {
        filePath = path
        if (path.isNullOrBlank()) {
            ToastUtils.showToast(getString(R.string.failed_to_get_file_path))
            return
        }
        // 取文件后缀（含"."），失败时为空
        val fileType = filePath.let { p ->
            if (p.isNullOrBlank()) {
                ""
            } else {
                // The last dot of the whole path is used. "/a/Thesis.DOCX" gives ".docx",
                // "/a/notes" gives "", and "/a.b/file" gives ".b/file", which is then rejected.
                val index = p.lastIndexOf(".")
                if (index >= 0) {
                    try {
                        // Locale.ROOT keeps the lowercasing independent of the device language, so
                        // ".DOC" always matches ".doc".
                        p.substring(index).lowercase(Locale.ROOT)
                    } catch (e: Throwable) {
                        ""
                    }
                } else {
                    ""
                }
            }
        }
        if (fileType == ".doc" || fileType == ".docx") {
            paxDoc = null
            // 上传文档
            launch { uploadDocumentForResourceCheck() }
            return
        }
        Toast.makeText(
            PaxUtils.getPaxApplication(),
            getString(R.string.invalid_word_doc_paper_check_hint),
            Toast.LENGTH_LONG
        ).show()
    }

    fun showSelectPaperDialog() {
        // The text list and the icon list are matched by index, so they must keep the same order
        // and length.
        val itemList = listOf(
            getString(R.string.select_from_my_docs),
            getString(R.string.upload_word_doc)
        )
        val imageList = listOf(
            R.drawable.ic_doc1,
            R.drawable.ic_word
        )
        DiscoverTagController.showTypeChoose(
            this,
            itemList,
            imageList,
            getString(R.string.select_paper),
            onItemSelected = { position: Int, _ ->
                // PageActionHandler's case 20 (choose from My works) moved here.
                if (position == 0) startActivity(Intent(this, MyWorkChooseActivity::class.java))
                if (position == 1) {
                    // 选择Word文档
                    startActivityForResult(
                        Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE),
                        998
                    )
                }
            }
        )
    }

    /**
     * An unavailable product is refused with a toast, and the old selection stays. Only rows with
     * a view from findViewByPosition are repainted. Every visible row first gets its available or
     * unavailable background, and then the chosen row is set to pink. That order keeps the pink
     * frame from being overwritten.
     */
    fun selectProduct(position: Int) {
        val product = productAdapter?.takeIf {
            checkProductAvailable(it.data[position], true)
        } ?: return
        product.selectedSpecId = product.data[position].specification_id
        // 刷新当前选项状态
        val itemCount = productAdapter?.data?.size ?: -1
        if (itemCount > 0) {
            for (i in 0 until itemCount) {
                binding.mRvPaperCheckTask.layoutManager?.findViewByPosition(i)?.also { layout ->
                    layout.findViewById<View>(R.id.mProductLayout)?.apply {
                        val data = productAdapter?.data?.get(i)
                        setBackgroundResource(
                            // 如果产品可用则使用正常背景色
                            if (checkProductAvailable(data, false))
                                R.drawable.shape_gray_stroke_round_corner
                            else
                                R.drawable.shape_gray_bg_round_corner
                        )
                    }
                }
            }
            // 刷新选择框
            binding.mRvPaperCheckTask.layoutManager?.findViewByPosition(position)?.also { layout ->
                layout.findViewById<View>(R.id.mProductLayout)?.apply {
                    setBackgroundResource(R.drawable.shape_pink_stroke_round_corner)
                }
            }
        }
        refreshPayBar()
    }

    /**
     * The checks run in this order: no paper, then no product or no originalDocId, then a
     * self-built library with zero papers, then an unavailable product. The first one that fails
     * returns false. Pass showErrorDialog as false for silent checks, as refreshPayBar and the row
     * repaint do. For example, a paper picked before its upload response arrives fails the second
     * check, because originalDocId is still blank.
     */
    fun checkProductAvailable(product: ResourceCheckInfo?, showErrorDialog: Boolean): Boolean {
        if (isNoPaperSelected()) {
            // 没有选择论文
            if (showErrorDialog) {
                ToastUtils.showToast(
                    e.h(
                        "请先选择一篇要查重的论文",
                        "Please select a paper you want to check first."
                    )
                )
            }
            return false
        }
        if (product == null || originalDocId.isNullOrBlank()) {
            if (showErrorDialog) {
                ToastUtils.showToast(getString(R.string.please_select_paper_check_type))
            }
            return false
        }
        // 如果是查自建库，并且用户自建库未上传文献
        if (product.isSelfBuiltLibraryCheck && (productAdapter?.paperCount ?: 0) <= 0) {
            if (showErrorDialog) {
                ToastUtils.showToast(
                    e.h(
                        "请先向您的自建库上传参考文献",
                        "Please upload your reference papers first."
                    )
                )
            }
            return false
        }
        if (!product.isAvailable) {
            // Uses the product's own message when it is not blank, and a generic hint otherwise.
            val toastText = product.extra?.message()
                ?.takeIf { it.isNotBlank() }
                ?: getString(R.string.paper_check_not_effective_hint)
            if (showErrorDialog) {
                ToastUtils.showToast(toastText)
            }
            // 不可用
            return false
        }
        return true
    }

    /**
     * Validates with toasts shown, then shows the loading dialog before launching
     * startAlgorithmServiceByDoc.
     */
    fun submitCheck() {
        if (!checkProductAvailable(getSelectedProduct(), true)) return
        // 已选择论文
        DialogHelper.showLoading(this)
        launch {
            startAlgorithmServiceByDoc()
        }
    }

    /**
     * Clears filePath so the doc becomes the only selection. The word label is filled only when
     * the metadata is a DeltaFile, and set to null otherwise. Loading is shown before
     * docSelectedHandler runs.
     */
    fun onPaxDocSelected(docInfo: PaxDoc?) {
        paxDoc = docInfo
        filePath = null
        // 显示选中论文
        binding.mLayoutPaperCheckTaskSelectedDoc.setVisibleIf(true)
        binding.mLayoutPaperCheckTaskSelectPaper.setGoneIf(true)
        binding.mTvPaperCheckTaskReleaseSelectedDocName.text = paxDoc?.metadata?.title()
        binding.mTvPaperCheckTaskReleaseSelectedDocWords.text = (paxDoc?.metadata as? DeltaFile)?.desc
        DialogHelper.showLoading(this)
        launch { docSelectedHandler() }
    }

    fun isNoPaperSelected(): Boolean {
        return paxDoc == null && filePath.isNullOrBlank()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 98 requires RESULT_OK and imports the file into the collection folder, then passes
        // the resulting doc to onPaxDocSelected. Its failure callback does nothing. Code 998
        // checks only that data and its Uri are present, and a null path from FileUtils2 ends in
        // handleSelectedFile's path toast.
        when (requestCode) {
            98 -> {
                if (resultCode != RESULT_OK)
                    return
                AppHelper.importFileToCollection(
                    this,
                    data?.data,
                    PaxFolderType.COLLECTION.id,
                    { onPaxDocSelected(it) },
                    {}
                )
            }

            998 -> {
                if (data != null && data.data != null) {
                    FileUtils2.getPathFromUri(data.data!!)
                        .let { path -> handleSelectedFile(path) }
                }
            }

            // PaxBaseActivity has handed every other result to the payment hook.
            else -> Unit
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivePaxDocSelectedEvent(event: PaxDocSelectedEvent) {
        // A null doc is ignored, so the current selection stays.
        if (event.paxDoc == null) return
        onPaxDocSelected(event.paxDoc)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveShowAIRewriteGuideEvent(event: ShowAIRewriteGuideEvent) {
        startActivity(Intent(this, AIRewriteGuideActivity::class.java))
        // Uses fade animations in place of the default activity transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveWechatBillPayStatus(event: WechatBillPayStatus) {
        if (payInfo == null || payInfo?.order_no != event.orderNo) return
        // Only "finished", "paid" and "user_paid" are handled. Other statuses do nothing, and so
        // does an order type other than "production" or "algorithm".
        when (event.status) {
            "finished", "paid" -> {
                when (payInfo?.orderType) {
                    "production" -> {
                        // After a production purchase, the user info is refreshed. Then either the
                        // product list is reloaded, when no paper is chosen, or the current doc or
                        // file goes back through its selection path to reload products against it.
                        EventBus.getDefault().post(RequestUserInfoRefreshEvent())
                        if (isNoPaperSelected()) {
                            DialogHelper.showLoading(this)
                            refreshProductList {}
                        } else {
                            if (paxDoc != null) {
                                onPaxDocSelected(paxDoc)
                            } else if (!filePath.isNullOrBlank()) {
                                handleSelectedFile(filePath)
                            }
                        }
                    }

                    "algorithm" -> {
                        // Both dialog buttons close the page.
                        DialogHelper.showPitayaSuccessDialog(
                            this,
                            false,
                            getString(R.string.submit_success),
                            getString(R.string.paper_check_pay_success_hint),
                            getString(R.string.view_report),
                            null,
                            { finish() },
                            { finish() }
                        )
                    }
                }
            }

            "user_paid" -> DialogHelper.showPitayaSuccessDialog(
                this,
                true,
                getString(R.string.payment_to_be_confirmed),
                getString(R.string.order_not_confirm_hint),
                getString(R.string.got_it),
                R.drawable.ic_warn_yellow,
                {},
                {}
            )
        }
    }

    override fun onOrderVerified(resp: HuaweiOrderVerifyResponse) {
        DialogHelper.dismissLoading()
        // These order-type strings ("algorithm_service") differ from those in the WeChat handler
        // ("algorithm"). After a production purchase, only the pay bar is redrawn, once the dialog
        // is closed.
        when (resp.order_type) {
            "production" -> {
                DialogHelper.showPurchaseSuccessDialog(this, resp) { refreshPayBar() }
            }

            "algorithm_service" -> {
                DialogHelper.showPitayaSuccessDialog(
                    this,
                    false,
                    getString(R.string.submit_success),
                    getString(R.string.paper_check_pay_success_hint),
                    getString(R.string.view_report),
                    null,
                    { finish() },
                    { finish() }
                )
            }
        }
    }

    override fun onPayFailed(msg: String) {
        // 支付未完成
        DialogHelper.dismissLoading()
        // Only the "owned" message shows a dialog. Any other failure just dismisses the loading
        // dialog.
        if (msg == "owned") {
            // 您已拥有此商品
            DialogHelper.showWarnDialog(
                this,
                true,
                getString(R.string.payment_to_be_confirmed),
                getString(R.string.purchase_one_time_item_owned_hint),
                {},
                {}
            )
        }
    }

    override fun onPayCanceled() {
        // 取消支付
        DialogHelper.dismissLoading()
    }

    /**
     * originalDocId is set before selectProduct runs, because checkProductAvailable rejects every
     * product while that ID is blank. The icon shows a Word file when filePath is set, and a
     * generic file otherwise.
     */
    fun updateUiWithUploadResponse(info: UploadDocumentWithResourceCheckResponse) {
        productAdapter?.setNewData(info.allCheckProducts)
        originalDocId = info.original_doc_id
        algorithmServiceOrderId = info.algorithm_service_order_id
        binding.mLayoutPaperCheckTaskSelectedDoc.setVisibleIf(true)
        binding.mLayoutPaperCheckTaskSelectPaper.setGoneIf(true)
        binding.mTvPaperCheckTaskReleaseSelectedDocName.text = info.title
        binding.mTvPaperCheckTaskReleaseSelectedDocWords.text = "${info.word_count}${getString(R.string.words2)}"
        binding.mIvPaperCheckTaskReleaseSelectedDoc.setImageResource(
            if (filePath.isNullOrBlank())
                R.drawable.ic_file_other
            else
                R.drawable.ic_file_word
        )
        // Keeps the old selection only if its specification_id is still in the new list and
        // available. For example, spec 5 found at index 2 but unavailable resets the selection to
        // -1, and refreshPayBar then hides the pay bar.
        productAdapter?.let {
            val index = it.data.indexOfFirst { info -> info.specification_id == it.selectedSpecId }
            if (index >= 0 && it.data[index].isAvailable) {
                selectProduct(index)
            } else {
                it.selectedSpecId = -1
                it.notifyDataSetChanged()
                refreshPayBar()
            }
        }
    }
}
