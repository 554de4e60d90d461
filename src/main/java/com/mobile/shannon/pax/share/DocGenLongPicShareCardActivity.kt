package com.mobile.shannon.pax.share

import android.content.Intent
import android.graphics.Color
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.FileUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.databinding.ActivityDocGenLongPicShareBinding
import com.mobile.shannon.pax.entity.event.ShareToQQEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The document long picture (not in the sources; written from LongPicShareClickListener,
 * LongPicShareInitializer and its binding): the page at the extra "share_url" shown in full, sent
 * as one long picture to WeChat, Moments, QQ, Qzone, saved or handed to the system share sheet, at
 * the compression picked in the title row.
 */
class DocGenLongPicShareCardActivity : PaxBaseActivity() {

    override fun getPageName() = "DocGenLongPicShareCardActivity"

    val binding by lazy { LongPicShareInitializer(this, 1).invoke() as ActivityDocGenLongPicShareBinding }

    private val shareUrl by lazy { LongPicShareInitializer(this, 0).invoke() as String }

    /** The picture last sent to QQ or Qzone; deleted once QQ reports back. */
    var sharePath = ""

    override fun getViewBinding(): ViewBinding = binding

    override fun initView() {
        if (DeviceUtils.isDarkMode()) {
            binding.mTitleArea.setBackgroundColor(resources.getColor(R.color.backgroundDarkMode))
            binding.mShareArea.setBackgroundColor(resources.getColor(R.color.backgroundDarkMode))
        } else {
            binding.mTitleArea.setBackgroundColor(Color.WHITE)
            binding.mShareArea.setBackgroundColor(Color.WHITE)
        }
        binding.mCloseBtn.setOnClickListener(LongPicShareClickListener(this, 0))
        binding.mConfigBtn.setOnClickListener(LongPicShareClickListener(this, 1))
        binding.mShareToWechat.setOnClickListener(LongPicShareClickListener(this, 2))
        binding.mShareToWechatMoment.setOnClickListener(LongPicShareClickListener(this, 3))
        binding.mShareToQQ.setOnClickListener(LongPicShareClickListener(this, 4))
        binding.mShareToQQMoment.setOnClickListener(LongPicShareClickListener(this, 5))
        binding.mGenPic.setOnClickListener(LongPicShareClickListener(this, 6))
        binding.mShareMore.setOnClickListener(LongPicShareClickListener(this, 7))
        binding.longPicView.loadUrl(shareUrl)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveShareToQQEvent(event: ShareToQQEvent) {
        if (sharePath.isNotBlank()) {
            FileUtils.delete(sharePath)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PaxApplication.getPaxApplication().handleTencentShareResult(requestCode, resultCode, data)
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
