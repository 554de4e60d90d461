/*
 * Activity that receives callbacks from the WeChat SDK: each launch intent goes to the shared API,
 * whose handler turns share and login responses into EventBus events and then closes the screen.
 */
package com.mobile.shannon.pax.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import org.greenrobot.eventbus.EventBus
import com.mobile.pitaya.appdomestic.WeChatApiHolder
import com.mobile.shannon.pax.entity.event.ShareToWechatSuccessEvent
import com.mobile.shannon.pax.entity.event.WechatAuthSuccessEvent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WeChatApiHolder.api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        WeChatApiHolder.api.handleIntent(this.intent, this)
    }

    override fun onResp(baseResp: BaseResp) {
        if (baseResp.type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            EventBus.getDefault().post(ShareToWechatSuccessEvent())
        } else if (baseResp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            // A SENDAUTH response carries the login result; its code is logged and sent in the
            // event.
            val resp = baseResp as SendAuth.Resp
            Log.i("pitaya", "WXEntryActivity:COMMAND_SENDAUTH code=" + resp.code)
            EventBus.getDefault().post(WechatAuthSuccessEvent(resp.code))
        }
        // Finishes for every response type, including those that post no event.
        finish()
    }

    override fun onReq(req: BaseReq) {
        // Incoming requests are not served; the screen just closes.
        finish()
    }
}
