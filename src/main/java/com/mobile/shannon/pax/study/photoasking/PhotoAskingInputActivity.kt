/*
 * Builds the screen for asking a question about photos: a text input, a horizontal strip of chosen
 * images and a commit button. initView fills every view first, with "--" placeholders for the
 * remaining count. initData then loads the real counts from ChatRepository and restyles the button
 * and hint. Images arrive through sticky EventBus events, either a local selection or a camera
 * shot. Each event appends to the adapter's list and is then removed. Every click is handled by
 * PhotoAskingInputClickListener, with an integer choosing the action.
 */
package com.mobile.shannon.pax.study.photoasking

import android.graphics.Color

import androidx.recyclerview.widget.LinearLayoutManager

import utils.CoroutineUtils

import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ScreenUtils as j_2
import com.blankj.utilcode.util.SizeUtils as o_2
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.ChatRepository
import com.mobile.shannon.pax.entity.event.LocalPhotoSelectEvent
import com.mobile.shannon.pax.entity.event.PhotoTakenEvent
import com.mobile.shannon.pax.entity.resource.PhotoInfo
import com.mobile.shannon.pax.widget.LeftRightSpaceItemDecoration

import kotlinx.android.synthetic.main.activity_photo_asking_input.*
import kotlinx.coroutines.Dispatchers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhotoAskingInputActivity : PaxBaseActivity() {

    override fun getViewBinding() = ViewBinding { layoutInflater.inflate(R.layout.activity_photo_asking_input, null) }

    override val pageTitle: String
        get() = title

    private val title = "拍照答疑提问页"

    val imageAdapter = PhotoAskingImageAdapter(ArrayList()).apply {
        // Each image is sized from the screen width, so about two fit across. For example, a 1080
        // px screen gives (1080 / 2.2).toInt() = 490 px.
        imageWidth = (j_2.getScreenWidth() / 2.2f).toInt()
        isSelectable = true
        isEditable = true
    }

    val itemDecoration = LeftRightSpaceItemDecoration(o_2.dp2px(4f), o_2.dp2px(4f), o_2.dp2px(16f), o_2.dp2px(16f))

    /**
     * Stays -1 until the count loads, so the commit button is drawn in its dimmed color until
     * then. The vip fields keep "--" unless the server reports a positive value.
     */
    var times = -1
    var vipTimes = "--"
    var vvipTimes = "--"

    /**
     * The callback overwrites times and restyles the views from it. With times = 3, the button
     * gets the solid color and the hint shows 3 highlighted. With 0 or less, the button gets the
     * same color with a low alpha (the leading 1f in the AARRGGBB string).
     */
    override fun initData() {
        CoroutineUtils.launch(this) {
            ChatRepository.getChatImgCount {
                times = it.times

                if (it.free_times > 0) {
                    it.free_times.toString()
                }

                if (it.vip_times > 0) {
                    vipTimes = it.vip_times.toString()
                }

                if (it.vvip_times > 0) {
                    vvipTimes = it.vvip_times.toString()
                }

                // Set the style of the commit button.
                mCommitBtn.setCardBackgroundColor(if (times > 0) Color.parseColor("#eb4b80") else Color.parseColor("#1feb4b80"))

                // Set the hint text.
                val hintText = CoroutineUtils.selectByLanguage("本月剩余 $times 次答疑", "$times left of this month")
                mHintTv.setText(hintText)
                CoroutineUtils.highlightWords(mHintTv, arrayOf(times.toString()))
            }
        }
    }

    override fun initView() {
        // Set the status bar.
        setStatusBarColor(CoroutineUtils.getAttrColor(this, R.attr.contentBackgroundColor))

        // Set the top button.
        mBackBtn.setOnClickListener(PhotoAskingInputClickListener(this, 0))
        // One listener class serves all five buttons. The second argument (0 to 4) tells it which
        // action to run.
        mHistoryBtn.setOnClickListener(PhotoAskingInputClickListener(this, 1))

        // Set the title.
        mTitleTv.setText(CoroutineUtils.selectByLanguage("拍照答疑", "Snap & Ask"))

        // Set the input.
        mInputEt.setHint(CoroutineUtils.selectByLanguage("例如：图中的作文为什么拿满分", "eg: How this can get a high score?"))
        mInputEt.requestFocus()

        // Set the hint text.
        val hintText = CoroutineUtils.selectByLanguage("本月剩余 -- 次答疑", "-- left of this month")
        // The highlighted "--" marks where the real count appears once initData's callback sets
        // the text again.
        mHintTv.setText(hintText)
        CoroutineUtils.highlightWords(mHintTv, arrayOf("--"))

        // Set the recycler view.
        mRv.addItemDecoration(itemDecoration)
        // Horizontal layout matches the smoothScrollBy(Int.MAX_VALUE, 0) calls in the event
        // handlers, which scroll along x to the end of the strip.
        mRv.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.HORIZONTAL }
        mRv.adapter = imageAdapter

        // Set the click listener.
        mHintLayout.setOnClickListener(PhotoAskingInputClickListener(this, 2))
        mAddImageBtn.setOnClickListener(PhotoAskingInputClickListener(this, 3))
        mCommitBtn.setOnClickListener(PhotoAskingInputClickListener(this, 4))
    }

    /**
     * Being sticky, this can receive a selection posted before the subscriber registered. A null
     * event or null paths returns without changing the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceiveLocalPhotoSelectEvent(event: LocalPhotoSelectEvent?) { CoroutineUtils.launch(this, Dispatchers.Main) {
        val paths = event?.paths ?: return@launch
        // Records whether images were already shown. The strip scrolls to the end only when new
        // items are added after existing ones.
        val emptyCheck = imageAdapter.data.isNotEmpty()
        paths.forEach {
            imageAdapter.data.add(PhotoInfo(path = it))
        }
        // Passes the adapter's own list back after the items are appended, which refreshes the
        // view with the grown list.
        imageAdapter.setNewData(imageAdapter.data)
        if (emptyCheck) {
            mRv.smoothScrollBy(Int.MAX_VALUE, 0)
        }

        // Removing the sticky event stops the same selection being appended again on a later
        // delivery.
        EventBus.getDefault().removeStickyEvent(event)
    }}

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceivePhotoTakenEvent(event: PhotoTakenEvent?) { CoroutineUtils.launch(this, Dispatchers.Main) {
        val bitmap = event?.bitmap ?: return@launch
        val emptyCheck = imageAdapter.data.isNotEmpty()
        // A camera shot is stored as a bitmap, while selected photos are stored as paths. Both use
        // PhotoInfo, so the adapter holds them in one list.
        imageAdapter.data.add(PhotoInfo(bitmap = bitmap))
        imageAdapter.setNewData(imageAdapter.data)
        if (emptyCheck) {
            mRv.smoothScrollBy(Int.MAX_VALUE, 0)
        }

        EventBus.getDefault().removeStickyEvent(event)
    }}

    companion object {
        @JvmField
        val INITIAL_VALUE = 0
    }
}
