/*
 * Activity that receives payment results from the WeChat SDK through the shared API and shows them
 * as a toast. It finishes only after a payment response and stays open for requests and other
 * response types.
 */
package com.mobile.shannon.pax.wxapi

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.mobile.pitaya.appdomestic.WeChatApiHolder
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    private val api: IWXAPI = WeChatApiHolder.api

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api.handleIntent(this.intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent, so later reads of getIntent see this delivery and not the first
        // one.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) { }

    override fun onResp(resp: BaseResp) {
        Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode)
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            var msg = ""
            // Codes 0, -1 and -2 show success, error and cancelled toasts, the last two with the
            // code appended, so a cancel shows the cancel text followed by -2. Any other code
            // shows nothing, but the screen still finishes.
            when (resp.errCode) {
                0 -> {
                    msg = "支付成功"
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                    Log.d("WXPayEntryActivity", "onResp: resp.errCode = 0   $msg")
                }

                -1 -> {
                    msg = "支付错误"
                    Toast.makeText(this, msg + resp.errCode, Toast.LENGTH_SHORT).show()
                    Log.d("WXPayEntryActivity", "onResp: resp.errCode = -1  $msg")
                }

                -2 -> {
                    msg = "用户取消"
                    Log.d("WXPayEntryActivity", "onResp: resp.errCode = -2  $msg")
                    Toast.makeText(this, msg + resp.errCode, Toast.LENGTH_SHORT).show()
                }
            }
            finish()
        }
    }
}
