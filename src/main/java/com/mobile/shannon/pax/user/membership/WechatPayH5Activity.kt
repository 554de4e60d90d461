package com.mobile.shannon.pax.user.membership

import android.content.Context
import app.util2.PaxUtils
import android.view.View
import com.mobile.shannon.pax.PaxUrls
import com.mobile.shannon.pax.databinding.ActivityWebCommonBinding
import com.mobile.shannon.pax.entity.sys.PayInfo
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator
import com.mobile.shannon.pax.web.BasePaymentWebViewActivity
import com.mobile.shannon.pax.web.PaxNativeWebView

/**
 * The WeChat H5 payment page (PaxUrls.wechatPayUrl): the page reads the order ("PAY_INFO") through
 * getPayInfo and sends the user to WeChat with a weixin:// link, which PaymentWebViewClient hands
 * to the WeChat app (absent here: a toast says so, nothing is paid).
 */
class WechatPayH5Activity : BasePaymentWebViewActivity() {

    private val bindingLazy: Lazy<Any?> = lazy(WechatPayH5Provider(this, 0))
    private val payInfoLazy: Lazy<Any?> = lazy(WechatPayH5Provider(this, 1))
    private val binding get() = bindingLazy.value as ActivityWebCommonBinding

    override val pageTitle: String
        get() = "微信H5支付页"

    override fun getUrl(): String = PaxUrls.wechatPayUrl + "/?" + ReadMarkNavigator.buildUrl(null)

    override fun getContainerView(): View = binding.mContainer

    override fun getWebView(): PaxNativeWebView = binding.mWebView

    override fun getViewBinding() = binding

    override fun getPayInfo(): PayInfo? = payInfoLazy.value as PayInfo?

    override fun setToolbarTitle(str: String?) {
        if (!str.isNullOrBlank()) binding.mTitleTv.text = str
    }

    override fun initViews() {
        super.initViews()
        binding.mBackBtn.setOnClickListener(ActionClickListener(1, this))
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /** Opens the pay page of the order payInfo names (PaxUtils.startWechatPay). */
        fun start(context: Context, payInfo: PayInfo) = PaxUtils.startWechatPay(context, payInfo)
    }
}
