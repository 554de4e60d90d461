package com.mobile.shannon.pax.share

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.databinding.ActivityCommonShareCardBinding
import kotlin.concurrent.thread

/**
 * The share card (not in the sources; written from its helpers and its caller): the text, the text
 * under it and a footer, each editable by a tap, with a QR code. Mode 1 (a text read online) links
 * the article of extras "readId"/"readType"/"partId", mode 0 the app. Its buttons share the drawn
 * card (CommonShareCardClickListener: save, more, style, WeChat, Moments, QQ, Qzone, close).
 */
class CommonShareCardActivity : PaxBaseActivity() {

    val binding by lazy { ActivityCommonShareCardBinding.inflate(layoutInflater) }

    val extras: Bundle by lazy { intent.getBundleExtra("extras") ?: Bundle() }

    val modeLazy = lazy { intent.getIntExtra("from_online", 0) }

    val partIdLazy = lazy { extras.getLong("partId") }

    /** The uploaded card, once shared to QQ. */
    var imageUrl: String? = null

    override fun getViewBinding() = binding

    fun getArticleId(): String = extras.getString("readId") ?: ""

    fun getArticleType(): String = extras.getString("readType") ?: ""

    @JvmName("getDiscoverType")
    fun discoverType(): String = getArticleType()

    @JvmName("getDiscoverId")
    fun discoverId(): String = getArticleId()

    override fun initView() {
        binding.mainTextView.text = intent.getStringExtra("text")
        binding.subTextView.text = intent.getStringExtra("sub_text")
        val readTitle = extras.getString("readTitle")
        if (modeLazy.value == 1 && !readTitle.isNullOrBlank()) binding.footerView.text = "《$readTitle》"
        binding.mainTextView.setOnClickListener(ShareCardTextClickListener(this, binding.mainTextView, 0))
        binding.subTextView.setOnClickListener(ShareCardTextClickListener(this, binding.subTextView, 1))
        binding.footerView.setOnClickListener(ShareCardTextClickListener(this, binding.footerView, 2))
        with(binding.buttons) { listOf(saveBtn, moreBtn, styleBtn, wechatBtn, momentBtn, qqBtn, qzoneBtn, closeBtn) }
            .forEachIndexed { type, button -> button.setOnClickListener(CommonShareCardClickListener(this, type)) }
        thread { GenerateShareQrLambda(this) }
    }

    override fun initListeners() {
    }

    override fun initObservers() {
    }

    companion object {
        const val REQUEST_CODE = 1001

        /** Opens the card on [text] and [subText]; [fromOnline] 1 links the article [extras] name. */
        @JvmStatic
        fun start(context: Context, text: String, subText: String, fromOnline: Int, extras: Bundle) {
            context.startActivity(
                Intent(context, CommonShareCardActivity::class.java).putExtra("text", text).putExtra("sub_text", subText)
                    .putExtra("from_online", fromOnline).putExtra("extras", extras)
            )
        }
    }
}
