/*
 * Screen that lists third-party SDKs. A back control finishes the activity. A RecyclerView shows
 * six hard-coded ThirdSdkInfo entries through a BaseQuickAdapter, with a header row inflated above
 * them. All setup happens in initView, and initData is empty.
 */
package com.mobile.shannon.pax.appfunc

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.ActivityThirdSdkBinding
import com.mobile.shannon.pax.entity.sys.ThirdSdkInfo

class ThirdSDKActivity : PaxBaseActivity() {

    /**
     * Inflated on first access and then reused, so getViewBinding and initView work on the same
     * binding instance.
     */
    private val binding by lazy {
        ActivityThirdSdkBinding.inflate(layoutInflater)
    }

    /**
     * Fills the four text views of each row layout from one ThirdSdkInfo.
     */
    inner class ThirdSDKAdapter(layoutRes: Int, data: MutableList<ThirdSdkInfo>) :
        BaseQuickAdapter<ThirdSdkInfo, BaseViewHolder>(layoutRes, data) {

        override fun convert(holder: BaseViewHolder, item: ThirdSdkInfo) {
            holder.setText(R.id.mNameTv, item.name)
            // Description and data type come from methods on ThirdSdkInfo, while name and website
            // are used as stored.
            holder.setText(R.id.mDescTv, item.desc())
            holder.setText(R.id.mDataTv, item.dataType())
            holder.setText(R.id.mWebsiteTv, item.website)
        }
    }

    /**
     * The order of the list is the order on screen. Each entry passes the name, then two
     * description and data-type texts in Chinese, then the same two in English, then the website.
     */
    private fun obtainSdkList(): MutableList<ThirdSdkInfo> {
        return mutableListOf(
            ThirdSdkInfo(
                "微信开放平台SDK",
                "支持微信授权登录、微信分享和微信支付",
                "设备标识信息",
                "Supports Wechat authorized login, Wechat sharing and Wechat payment",
                "Device identification information",
                "https://open.weixin.qq.com/"
            ),
            ThirdSdkInfo(
                "QQ分享SDK",
                "帮助用户分享内容至QQ",
                "设备标识信息",
                "Help users sharing content to QQ",
                "Device identification information",
                "https://open.tencent.com/"
            ),
            ThirdSdkInfo(
                "Alipay（支付宝）SDK",
                "帮助用户在应用内使用支付宝支付",
                "设备标识信息",
                "Help users to use Alipay payment in application",
                "Device identification information",
                "https://open.alipay.com/"
            ),
            ThirdSdkInfo(
                "MobPush（袤博）SDK",
                "消息推送",
                "设备标识信息",
                "Message push",
                "Device identification information",
                "https://www.mob.com/"
            ),
            ThirdSdkInfo(
                "腾讯Bugly SDK",
                "崩溃监控上报",
                "未共享数据",
                "Crash monitoring and reporting",
                "No sharing data",
                "https://bugly.qq.com/"
            ),
            ThirdSdkInfo(
                "阿里云语音合成SDK",
                "语音合成",
                "未共享数据",
                "Speech synthesis",
                "No sharing data",
                "https://ai.aliyun.com/nls/tts"
            )
        )
    }

    override fun getViewBinding(): ViewBinding {
        return binding
    }

    override fun initView() {
        binding.mSnBackCl.setOnClickListener {
            finish()
        }
        binding.mSnSdkListRv.run {
            // The list is built once and never changes size, so a fixed size is declared.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@ThirdSDKActivity)
            val sdkAdapter = ThirdSDKAdapter(
                R.layout.item_third_sdk,
                obtainSdkList())
            // The header is inflated with a null parent and added through the adapter, so it sits
            // above the six data rows without being part of the data list.
            sdkAdapter.addHeaderView(LayoutInflater.from(context).inflate(R.layout.item_third_sdk_header, null))
            adapter = sdkAdapter
        }
    }

    /**
     * Nothing to load, since the list is built in place in initView.
     */
    override fun initData() {
    }

    override fun getPageName(): String {
        return "第三方SDK说明页"
    }
}
