/*
 * Receives MobPush callbacks and only logs them at error level under the tag MobPush; no message,
 * alias or tag result is acted on.
 */
package com.mobile.pitaya.appdomestic

import android.content.Context
import android.util.Log
import com.mob.pushsdk.MobPushCustomMessage
import com.mob.pushsdk.MobPushNotifyMessage
import com.mob.pushsdk.MobPushReceiver

class MobPushLogReceiver : MobPushReceiver {
    override fun onCustomMessageReceive(context: Context, message: MobPushCustomMessage) {
        //收到信息的回调
        Log.e("MobPush", "onCustomMessageReceive:$message")
    }

    override fun onNotifyMessageOpenedReceive(context: Context, message: MobPushNotifyMessage) {
        //通知信息被打开的回调
        Log.e("MobPush", "MobPush onNotifyMessageOpenedReceive:$message")

    }

    override fun onNotifyMessageReceive(context: Context, message: MobPushNotifyMessage) {
        //收到通知信息的回调
        Log.e("MobPush", "MobPush onNotifyMessageReceive:$message")

    }

    override fun onAliasCallback(
        context: Context,
        alias: String,
        i: Int,
        i1: Int
    ) {
        // The alias is logged with both integer arguments as received.
        Log.e("MobPush", "onAliasCallback:$alias  $i  $i1")
    }

    override fun onTagsCallback(
        context: Context,
        tags: Array<String>,
        i: Int,
        i1: Int
    ) {
        // Only the two integers are logged; the tags array itself is not printed.
        Log.e("MobPush", "onTagsCallback:$i  $i1")
    }
}
