package com.mobile.shannon.pax.share

import com.bumptech.glide.Glide
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.databinding.ActivityGenerateArticleSharePosterBinding
import com.mobile.shannon.pax.util.ImageSaveTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * An article's share card (not in the sources; written from its helpers): the article's title,
 * summary and cover, the card tinted in the cover's colours (extras "title", "summary", "cover_url", ArticleShareCardArgumentProvider),
 * the days read with the app (ArticleShareInitTask) and the QR code of its link ("share_url",
 * ArticleShareQrLoader); shares report the article ("id", "type"). Its buttons are
 * ArticleShareCardClickListener's: 0 WeChat, 1 Moments, 2 QQ, 3 Qzone, 4 link, 5 save, 6 more, 7 close.
 */
class ArticleShareCardActivity : PaxBaseActivity() {

    val mBinding by lazy { ArticleShareCardArgumentProvider(this, 0).invoke() as ActivityGenerateArticleSharePosterBinding }

    val binding get() = mBinding

    @JvmField
    val titleLazy = lazy { ArticleShareCardArgumentProvider(this, 1).invoke() as String }

    @JvmField
    val urlLazy = lazy { ArticleShareCardArgumentProvider(this, 4).invoke() as String }

    val mShareUrl get() = urlLazy

    val discoverId by lazy { ArticleShareCardArgumentProvider(this, 5).invoke() as String }

    val discoverType by lazy { ArticleShareCardArgumentProvider(this, 6).invoke() as String }

    /** The saved card's path, once shared to QQ. */
    var shareImagePath = ""

    override fun getViewBinding() = mBinding

    override fun initView() {
        mBinding.mMainTextTv.text = titleLazy.value
        mBinding.mDescriptionTv.text = ArticleShareCardArgumentProvider(this, 2).invoke() as String
        // The cover, and the card in its colours (ImageSaveTarget: the palette's gradient, texts that read on it).
        Glide.with(this).asBitmap().load(ArticleShareCardArgumentProvider(this, 3).invoke() as String)
            .into(ImageSaveTarget(mBinding.mImageIv, this, mBinding.mPosterContainer, arrayListOf(mBinding.mMainTextTv, mBinding.mDescriptionTv)))
        with(mBinding) {
            listOf(mShareToWechat, mShareToWechatMoment, mShareToQQ, mShareToQQMoment, mUrlShare, mGenPic, mShareMore, mCloseBtn)
        }.forEachIndexed { type, button -> button.setOnClickListener(ArticleShareCardClickListener(this, type)) }
        launch(Dispatchers.Default) { loadArticleShareQr() }
        launch { initArticleShare() }
    }

    override fun initListeners() {
    }

    override fun initObservers() {
    }

    companion object {
        const val DEFAULT_ID = 0
        const val ARTICLE_FLAG = 0
    }
}
