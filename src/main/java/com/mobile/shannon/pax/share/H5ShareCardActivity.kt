package com.mobile.shannon.pax.share

import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.databinding.ActivityH5ShareCardBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A web page's share card (not in the sources; written from its helpers and its caller,
 * ShareOptionClickListener mode 0): the page's title and description (extras "share_title",
 * "share_desc") with a QR code of its link ("share_url", H5ShareQrLoader). Its buttons are
 * H5ShareCardClickListener's: 0 save, 1 more, 2 close, 3 WeChat, 4 Moments, 5 QQ, 6 Qzone.
 */
class H5ShareCardActivity : PaxBaseActivity() {

    val binding by lazy { ActivityH5ShareCardBinding.inflate(layoutInflater) }

    val mBinding get() = binding

    val mShareUrl = lazy { intent.getStringExtra("share_url") }

    /** The saved card's path, once shared to QQ. */
    var shareImagePath: String? = null

    override fun getViewBinding() = binding

    override fun initView() {
        binding.titleTv.text = intent.getStringExtra("share_title")
        binding.descTv.text = intent.getStringExtra("share_desc")
        binding.buttons.styleBtn.visibility = android.view.View.GONE
        with(binding.buttons) { listOf(saveBtn, moreBtn, closeBtn, wechatBtn, momentBtn, qqBtn, qzoneBtn) }
            .forEachIndexed { type, button -> button.setOnClickListener(H5ShareCardClickListener(this, type)) }
        launch(Dispatchers.Default) { loadH5ShareQr() }
    }

    override fun initListeners() {
    }

    override fun initObservers() {
    }

    companion object {
        const val SHARE_CARD_FLAG = 0
    }
}
