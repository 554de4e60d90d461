/*
 * Runs the paper-check submission screen, where the user picks one document and sees up to two
 * products before releasing a check. A document arrives through a PaxDocSelectedEvent and is
 * stored in selectedPaxDocId. Products are fetched again on every onResume and handed to
 * ProductListHandler. updateReleaseButton turns the release button on only once a document is
 * chosen and selectedProduct still has a positive count. Clicks go to separate listener classes,
 * each built around this activity.
 */
package com.mobile.shannon.pax.study.pitayaservice.papercheck

import android.graphics.Color
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.typeface.TypeFaceUtil
import com.mobile.shannon.pax.entity.event.PaxDocSelectedEvent
import com.mobile.shannon.pax.entity.file.common.DeltaFile
import com.mobile.shannon.pax.entity.pitayaservice.PaperCheckProduct
import com.mobile.shannon.pax.repository.ExpertReviewRepository
import com.mobile.shannon.pax.util.view.gone
import com.mobile.shannon.pax.util.view.visible
import kotlinx.android.synthetic.main.activity_paper_check_release.*
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PaperCheckReleaseActivity : PaxBaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0

        @JvmStatic
        fun launchProductSelection(activity: PaperCheckReleaseActivity, product: PaperCheckProduct) {
            activity.launch(block = ProductSelectCoroutine(product, activity, null))
        }
    }

    /**
     * -1L marks that no document is chosen yet, and updateReleaseButton tests for exactly that
     * value.
     */
    var selectedPaxDocId: Long = -1L
    /**
     * Nothing here assigns this field. While it stays null, the release button stays disabled.
     */
    var selectedProduct: PaperCheckProduct? = null

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_paper_check_release
    }

    override fun initView() {
        setSupportActionBar(mToolbar)
        mCollapsingToolbarLayout.let {
            it.title = "论文查重"
            it.setCollapsedTitleTextColor(Color.WHITE)
            it.collapsedTitleTypeface = TypeFaceUtil.getTypeFace("Quicksand")
            it.setExpandedTitleColor(Color.WHITE)
            it.expandedTitleTypeface = TypeFaceUtil.getTypeFace("Quicksand")
        }
        mBackBtn.setOnClickListener(BackClickListener(this))
        mReportBtn.setOnClickListener(ReportClickListener(this))
        mHintBtn.setOnClickListener(HintClickListener)
        mChooseArticleLayout.setOnClickListener(ChooseArticleClickListener(this))
        mChangeDocBtn.setOnClickListener(ChangeDocClickListener(this))
        mProductDetailTv0.setOnClickListener(ProductDetailClickListener0(this))
        mProductDetailTv1.setOnClickListener(ProductDetailClickListener1(this))
        mProductRefreshIv0.setOnClickListener(RefreshClickListener0(this))
        mProductRefreshIv1.setOnClickListener(RefreshClickListener1(this))
        mReleaseBtn.let {
            // The button starts disabled because neither a document nor a product is chosen at
            // first. Only updateReleaseButton turns it on.
            it.isEnabled = false
            it.setOnClickListener(ReleaseClickListener(this))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivePaxDocSelectedEvent(event: PaxDocSelectedEvent) {
        val paxDoc = event.paxDoc
        // Events without a document are ignored, so the current selection and views stay as they
        // are.
        if (paxDoc == null) {
            return
        }
        mDocLayout.visible()
        mChooseArticleLayout.gone()
        selectedPaxDocId = paxDoc.paxId
        // A null metadata leaves the title null. The description is filled only when metadata is a
        // DeltaFile, and is null otherwise.
        mDocTitleTv.text = paxDoc.metadata?.title()
        mDescTv.text = (paxDoc.metadata as? DeltaFile)?.text
        updateReleaseButton()
    }

    // Release needs a chosen document and a product that still has checks left.
    fun updateReleaseButton() {
        // For example, a chosen document with a product count of 0 gives (0 <= 0) = true, so the
        // button stays disabled.
        mReleaseBtn.isEnabled =
            !(selectedPaxDocId == -1L || selectedProduct == null || (selectedProduct?.count ?: 0) <= 0)
    }

    fun updateProduct() {
        // Placeholder "--" values replace the old counts and prices while the request runs. The
        // refresh icons stay hidden until ProductListHandler gets a non-empty list.
        mProductRefreshIv0.gone()
        mProductRefreshIv1.gone()
        mProductCountTv0.text = "${getString(R.string.left)}--"
        mProductPriceTv0.text = "--"
        mProductCountTv1.text = "${getString(R.string.left)}--"
        mProductPriceTv1.text = "--"
        launch {
            ExpertReviewRepository.getPaperCheckProducts(ProductListHandler(this@PaperCheckReleaseActivity))
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume means counts and prices are reloaded each time the screen
        // comes back to the foreground, not only on first start.
        updateProduct()
    }

}
