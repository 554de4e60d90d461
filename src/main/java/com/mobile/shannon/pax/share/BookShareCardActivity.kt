package com.mobile.shannon.pax.share

import android.content.Context
import android.content.Intent
import com.bumptech.glide.Glide
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.databinding.ActivityBookShareCardBinding
import kotlinx.coroutines.launch
import kotlin.concurrent.thread

/**
 * The book's share card (not in the sources; written from its helpers and its caller, the book
 * reader's share): cover, title and author, a sentence of the day (BookShareCardSentenceCoroutine),
 * the days the user has read with the app (BookShareCardRegisterDaysCoroutine) and a QR code of the
 * book's link (BookShareCardBitmapCoroutine). Save, "more", QQ and Qzone go through
 * BookShareCardCallback (3, 0, 1, 2) with the saved picture; WeChat and Moments send the drawn card.
 */
class BookShareCardActivity : PaxBaseActivity() {

    val binding by lazy { ActivityBookShareCardBinding.inflate(layoutInflater) }

    val qrUrl = lazy { intent.getStringExtra("share_url") }

    val discoverType: String by lazy { intent.getStringExtra("type") ?: "" }

    val discoverId: String by lazy { intent.getStringExtra("id") ?: "" }

    /** The saved card's path, once shared to QQ. */
    var shareImagePath: String? = null

    override fun getViewBinding() = binding

    override fun initView() {
        binding.titleTv.text = intent.getStringExtra("title")
        binding.authorTv.text = intent.getStringExtra("author")
        Glide.with(this).load(intent.getStringExtra("image")).into(binding.coverIv)
        ShareViewTinter.bindButtons(this, binding.cardView, binding.buttons, mapOf("discover_type" to discoverType, "discover_id" to discoverId)) { BookShareCardCallback(this, it) }
        thread { BookShareCardBitmapCoroutine(this).execute() }
        launch { BookShareCardSentenceCoroutine(this@BookShareCardActivity).execute() }
        launch { BookShareCardRegisterDaysCoroutine(this@BookShareCardActivity).execute() }
    }

    override fun initListeners() {
    }

    override fun initObservers() {
    }

    companion object {
        /** Opens the card of the book [id] of [type]: its [title], [author], cover [image] and link [shareUrl]. */
        @JvmStatic
        fun start(context: Context, title: String, author: String, image: String, shareUrl: String, type: String, id: String) {
            context.startActivity(
                Intent(context, BookShareCardActivity::class.java).putExtra("title", title).putExtra("author", author)
                    .putExtra("image", image).putExtra("share_url", shareUrl).putExtra("type", type).putExtra("id", id)
            )
        }
    }
}
