package com.mobile.shannon.pax.share

import android.graphics.Bitmap
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.databinding.ActivityCommonShareCardBinding
import kotlin.concurrent.thread

/**
 * The document's share card (not in the sources; written from its helpers and its caller,
 * FileShareClickListener mode 1): the title and public link (extras "title", "shareUrl") with a QR
 * code of the link (QrCodeBitmapTask). Save and "more" go through DocShareCardCallback (3 and 0),
 * QQ and Qzone (1 and 2) with the saved picture; WeChat and Moments send the drawn card.
 */
class DocShareCardActivity : PaxBaseActivity() {

    val binding by lazy { ActivityCommonShareCardBinding.inflate(layoutInflater) }

    val shareUrl = lazy { intent.getStringExtra("shareUrl") }

    /** The saved card's path, once shared to QQ. */
    var shareImage: String? = null

    override fun getViewBinding() = binding

    fun showQrCode(bitmap: Bitmap) {
        binding.imageView.setImageBitmap(bitmap)
    }

    override fun initView() {
        binding.mainTextView.text = intent.getStringExtra("title")
        binding.subTextView.text = shareUrl.value
        ShareViewTinter.bindButtons(this, binding.cardView, binding.buttons, null) { DocShareCardCallback(this, it) }
        thread { QrCodeBitmapTask(this).execute() }
    }

    override fun initListeners() {
    }

    override fun initObservers() {
    }
}
