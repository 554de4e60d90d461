/*
 * Shows the result screen for a photo question: a horizontal strip of the submitted photos, the
 * question text, an animated loading indicator with timed hint text, and retry controls on
 * failure. Data arrives as a sticky EventBus PhotoAskingEvent. onReceivePhotoAskingEvent stores
 * it, renders it and passes the question and image URLs to ChatRepository.request on a background
 * dispatcher. The request callbacks switch back to Main, cancel analysisJob and hide the loading
 * layout; only the failure callback shows the failed icon and retry button. The retry button sends
 * the stored event through the same method.
 */
package com.mobile.shannon.pax.study.photoasking

import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ScreenUtils as j_2
import com.blankj.utilcode.util.SizeUtils as o_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.ChatRepository
import com.mobile.shannon.pax.entity.event.PhotoAskingEvent
import com.mobile.shannon.pax.widget.LeftRightSpaceItemDecoration
import helpers.getAttrColor
import helpers.localized
import kotlinx.android.synthetic.main.activity_photo_asking_result.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import views.makeGone
import views.makeVisible
import views.showView

class PhotoAskingResultActivity : PaxBaseActivity() {
    override val pageTitle: String = "拍照答疑结果页"

    private val imageAdapter = PhotoAskingImageAdapter(mutableListOf()).apply {
        // Screen width divided by 5.5, so a 1080 px screen gives 196 px thumbnails and about five
        // and a half fit across.
        imageWidth = (j_2.getScreenWidth() / 5.5f).toInt()
    }

    private val spaceDecoration = LeftRightSpaceItemDecoration(
        o_2.dp2px(2f),
        o_2.dp2px(2f),
        o_2.dp2px(2f),
        o_2.dp2px(2f)
    )

    /**
     * Holds the last delivered event so that retry can request it again.
     */
    var event: PhotoAskingEvent? = null

    /**
     * Updates the loading hint. It is cancelled before a new one starts and again when the request
     * returns, so a late hint change cannot overwrite the finished state.
     */
    var analysisJob: Job? = null

    override fun getViewBinding() = ViewBinding { layoutInflater.inflate(R.layout.activity_photo_asking_result, null) }

    override fun initViews() {
        setStatusBarColor(getAttrColor(R.attr.contentBackgroundColor))

        mTitleTv.text = localized("拍照答疑", "Snap & Ask")

        mBackBtn.setOnClickListener {
            finish()
        }

        mHistoryBtn.setOnClickListener {
        }

        // Only a GifDrawable is shown; it is set to loop forever and started. Any other drawable
        // type is ignored.
        Glide.with(this).load(R.mipmap.anim_loading).into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                if (resource is GifDrawable) {
                    resource.setLoopCount(GifDrawable.LOOP_FOREVER)
                    mLoadingProgressIv.setImageDrawable(resource)
                    resource.start()
                }
            }
        })

        mRv.apply {
            addItemDecoration(spaceDecoration)
            layoutManager = LinearLayoutManager(this@PhotoAskingResultActivity).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = imageAdapter
        }

        mNewPhotoBtn.setOnClickListener {
        }

        mCopyBtn.setOnClickListener {
        }

        mEditBtn.setOnClickListener {
        }

        // Asks again with the last received event
        mRetryBtn.setOnClickListener {
            onReceivePhotoAskingEvent(event)
        }
    }

    override fun initData() {
    }

    /**
     * Because the subscription is sticky, an event posted before this activity registered is still
     * delivered on the main thread once it does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceivePhotoAskingEvent(event: PhotoAskingEvent?) {
        this.event = event

        launch(Dispatchers.Main) {
            // A null event skips the rendering and the request entirely.
            event?.let { nonNullEvent ->
                imageAdapter.setNewData(nonNullEvent.photos)
                mQuestionTv.text = nonNullEvent.question

                mCopyBtn.makeVisible(animate = true)
                mEditBtn.makeVisible(animate = true)
                mFailedIv.makeGone(animate = true)
                mRetryBtn.makeGone(animate = true)
                mLoadingLayout.showView(animate = true)
                mLoadingProgressIv.showView(animate = true)
                // Cancelling first keeps repeated retries from running several hint timers at
                // once.
                analysisJob?.cancel()
                analysisJob = launch(Dispatchers.Main) {
                    mLoadingHintTv.text = localized("正在解析图片内容...", "Analyzing...")
                    // The hint switches after 10 × 1000 = 10000 ms unless the job is cancelled
                    // earlier.
                    delay(DateUtils.SECOND_IN_MILLIS * 10)
                    mLoadingHintTv.text = localized("正在处理结果...", "Processing...")
                }

                mBottomLayout.makeVisible(animate = true)

                withContext(Dispatchers.Default) {
                    val question = nonNullEvent.question
                    // Each photo's url is turned into a string for the request.
                    val imageUrls = nonNullEvent.photos.map { it.url.toString() }
                    ChatRepository.request(question, imageUrls, onSuccess = { resp ->
                        launch(Dispatchers.Main) {
                            // UI changes are launched on Main so that views are touched on the
                            // main thread, whichever thread runs the callback.
                            analysisJob?.cancel()
                            mLoadingLayout.makeGone(animate = true)
                        }
                    }, onFailure = { error ->
                        launch(Dispatchers.Main) {
                            analysisJob?.cancel()
                            mLoadingLayout.makeGone(animate = true)
                            mFailedIv.showView(animate = true)
                            mRetryBtn.showView(animate = true)
                        }
                    })
                }
            }

            // Removing the sticky event after handling stops it from being delivered again the
            // next time a subscriber registers.
            EventBus.getDefault().removeStickyEvent(event)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
