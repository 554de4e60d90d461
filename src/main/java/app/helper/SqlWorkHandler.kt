package app.helper

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Answers AppHelper.queryIdentifier on the SqlWorkThread: message 11 reads the identifier of
 * the bundle's "type" (and "appid") into AppHelper.aaidValue and wakes the waiting caller.
 */
class SqlWorkHandler(looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        if (msg.what != 11) return
        val value = AppHelper.database?.query(msg.data.getInt("type"), msg.data.getString("appid"))
        synchronized(AppHelper.queryLock) {
            AppHelper.aaidValue = value
            (AppHelper.queryLock as Object).notify()
        }
    }
}
