/*
 * Hosts a document reader and an X5 web view on one screen. initView reads the "url" and
 * "isOpenFile" extras; when both are set, it attaches a TbsReaderView to the root layout and opens
 * the local file at that path, with the reader chosen by the file's extension. The web view is
 * paused, resumed and torn down with the activity, and the reader is stopped on destroy. When the
 * X5 core finishes downloading, the screen loads the url and restarts the app.
 */
package com.mobile.shannon.pax.read.tbs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Process
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.viewbinding.ViewBinding
import com.mobile.pitaya.appdomestic.SplashActivityDomestic
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.X5CoreDownloadFinishedEvent
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.smtt.sdk.TbsReaderView

import java.io.File

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TBSX5WebViewActivity : PaxBaseActivity() {

    private var url: String? = null

    private var readerView: TbsReaderView? = null

    private var isOpenFile = false

    /**
     * Logs each reader action type and nothing else, so reader events never change this screen's
     * state.
     */
    private var readerCallback: TbsReaderView.ReaderCallback = TbsReaderView.ReaderCallback { actionType, _, _ ->
        BuglyLog.i("TBSX5WebViewActivity", "readerCallback:$actionType")
    }

    companion object {
        const val defaultCode = 0
    }

    /**
     * Handles message 1001 by dropping any further queued 1001 messages, and reports every message
     * as consumed by returning true.
     */
    private var handler: Handler? = Handler { msg ->
        when (msg.what) {
            1001 -> {
                msg.target.removeMessages(1001)
            }
        }
        true
    }

    inner class JsBridge {
        @JavascriptInterface
        fun navigateTo(target: String) {
        }
    }

    fun getLayoutId(): Int {
        return R.layout.activity_tbs_x5
    }

    /**
     * Inflated once, on first access and with no parent; getViewBinding hands this same view back
     * as the binding root.
     */
    private val root by lazy { layoutInflater.inflate(getLayoutId(), null) }

    override fun getViewBinding() = ViewBinding { root }

    override fun initData() {

    }

    override fun initView() {
        BuglyLog.i(
            "TBSX5WebViewActivity",
            "initView:${findViewById<TBSWebView>(R.id.x5WebView).x5WebViewExtension}"
        )
        findViewById<TBSWebView>(R.id.x5WebView).addJavascriptInterface(JsBridge(), "android")
        intent.getStringExtra("title")
        url = intent.getStringExtra("url")
        isOpenFile = intent.getBooleanExtra("isOpenFile", false)
        // The handler is set to null in onDestroy, so this call relies on running before the
        // activity is destroyed.
        handler!!.sendEmptyMessageDelayed(1001, 500)

        readerView = TbsReaderView(this, readerCallback)
        if (!TextUtils.isEmpty(url) && isOpenFile) {
            handler!!.removeMessages(10001)
            findViewById<RelativeLayout>(R.id.rlRoot).addView(
                readerView,
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
            )
            if (!File(url).exists()) {
                Toast.makeText(this, "文件不存在", Toast.LENGTH_LONG).show()
            }
            val bundle = Bundle()
            bundle.putString("filePath", url)
            bundle.putString(
                "tempPath",
                Environment.getExternalStorageDirectory().path
            )
            // File name after the last "/", falling back to a timestamp; the extension follows the last "."
            val suffix = url!!.run {
                substring(lastIndexOf("/") + 1).run {
                    ifEmpty { System.currentTimeMillis().toString() }.run {
                        this.substring(lastIndexOf(".") + 1)
                    }
                }
            }
            // The file is opened only when preOpen accepts this extension.
            if (readerView!!.preOpen(suffix, false)) {
                readerView!!.openFile(bundle)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        findViewById<TBSWebView>(R.id.x5WebView)?.onPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<TBSWebView>(R.id.x5WebView)?.onResume()
    }

    override fun onDestroy() {
        // Pending 1001 messages are removed before the handler reference is dropped, so none are
        // delivered after destroy.
        handler!!.removeMessages(1001)
        handler = null
        findViewById<TBSWebView>(R.id.x5WebView)?.run {
            reload()
            clearCache(true)
            clearFormData()
            destroy()
        }
        readerView?.onStop()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: X5CoreDownloadFinishedEvent) {
        SharedPrefsUtils.showToastDebounced("内核加载完毕，重启后生效，重启中...", false)
        findViewById<TBSWebView>(R.id.x5WebView)?.loadUrl(url!!)

        // Restart the app so the downloaded X5 core takes effect
        launch {
            delay(1000)
            val context: Context = this@TBSX5WebViewActivity
            val intent = Intent(this@TBSX5WebViewActivity, SplashActivityDomestic::class.java)
            // Together these flags clear any existing task and start the splash screen as the root
            // of a new one. Killing the process afterwards makes the next launch start in a fresh
            // process.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            Process.killProcess(Process.myPid())
        }
    }
}
