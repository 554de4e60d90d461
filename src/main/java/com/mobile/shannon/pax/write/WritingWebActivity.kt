/*
 * Hosts the web-based writing editor for the PaxDoc passed in the intent and talks to the page
 * through the web view's jsBridge. Writing time is loaded at creation, ticked locally, and each
 * resume-to-pause span is uploaded. On finish, the page is asked to LEAVE, and the screen closes
 * only after it answers. PrefsHolder is switched between the pax_biz and pax_common files as a
 * shared global, so later putPref calls write to whichever file was selected last.
 */
package com.mobile.shannon.pax.write

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.appfunc.AppUtils
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.ServiceController
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.controllers.WritingController
import com.mobile.shannon.pax.databinding.ActivityWebWritingBinding
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.discover.RecentRecord
import com.mobile.shannon.pax.entity.event.PaxFileChangedEvent
import com.mobile.shannon.pax.entity.event.WritingManualSaveEvent
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.DeltaFile
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.share.DocH5ShareInfo
import com.mobile.shannon.pax.floatball.FloatBallManager
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.web.BaseWebViewActivity
import com.mobile.shannon.pax.web.PaxNativeWebView
import com.mobile.shannon.pax.web.PaxWebViewAction
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prefs.PrefsHolder
import ui.extensions.setGoneIf

/*
 * 写作页
 */
class WritingWebActivity : BaseWebViewActivity() {
  companion object {
    /** Read by SampleReadResponseHandler and WebInitTask (what is left of a static access); no meaning of their own. */
    const val WRITING_FLAG = 0
    const val defaultFlag = 0
  }

  private val TITLE = "写作页"

  /**
   * 30 minutes in milliseconds: 1,800,000.
   */
  val WRITE_TIME_MAX = 30 * 60 * 1000

  /**
   * Seeded from the server's total for today in onCreate, then raised by 1000 on each tick of
   * writingTimeTicker.
   */
  var writeDuration = 0L

  private var lastResumeTime = 0L

  /**
   * Only initPreferences sets this; while it is false, finish closes the screen without saving a
   * recent record or asking the page.
   */
  private var hasChanges = false

  override fun getProgressView(): View? = null

  override fun getWebView(): PaxNativeWebView =
    binding.mWebView

  /**
   * Null when the intent carries no "doc" extra, so every reader below uses safe calls.
   */
  private val doc by lazy {
    intent.extras?.getSerializable("doc") as PaxDoc?
  }

  private val binding by lazy {
    ActivityWebWritingBinding.inflate(layoutInflater)
  }

  override fun getDocTitle(): String? =
    doc?.metadata?.title()

  override fun getTitleText(): String {
    return TITLE
  }

  override fun initPreferences() {
    hasChanges = true
    // Switch preferences to the pax_biz file.
    if (PrefsHolder.spName != "pax_biz") {
      PrefsHolder.sharedPreferences =
        PaxApplication.sApplication.getSharedPreferences("pax_biz", Context.MODE_PRIVATE)
      PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
      PrefsHolder.spName = "pax_biz"
    }
    SharedPrefsUtils.putPref("SP_FIRST_SHOW", false)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    launch {
      WritingController.queryTodayWritingTime {
        writeDuration = it
        // The ticker starts only after the query returns, so it counts on from today's stored
        // total rather than from zero.
        writingTimeTicker()
      }
    }
  }

  override fun getViewBinding() = binding

  override fun setupWebView() {
    val paxWebViewClient = PaxNativeWebView.IntentRedirectWebViewClient()
    getWebView().apply {
      webViewClient = paxWebViewClient
      settings.apply {
        // Loading local files is allowed, but file URLs cannot read other files or other origins.
        allowFileAccess = true
        allowFileAccessFromFileURLs = false
        allowUniversalAccessFromFileURLs = false
      }
    }

    // Hide the float ball.
    FloatBallManager.init()
    FloatBallManager.ball?.setGoneIf(true)

    if (DeviceUtils.isDarkMode()) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        window.statusBarColor = Color.parseColor("#222224")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
      }
    } else {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        window.statusBarColor = Color.WHITE
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
      }
    }
    // Runs after the client and settings above are applied, so the base setup starts with them in
    // place.
    super.setupWebView()
    Log.i("WritingWebActivity", "mUrl=$mUrl")
    // Returns the insets unchanged, so this listener does not consume them or add padding.
    ViewCompat.setOnApplyWindowInsetsListener(binding.mContainer) { view, windowInsets ->
      windowInsets
    }
  }

  override fun checkOsVersion() {
    initBaseViews()
    // Below API 26 only a warning is shown; its confirm does nothing, and the screen still opens.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      DialogHelper.showConfirmDialog(
        this,
        getString(R.string.system_os_version_low),
        getString(R.string.system_os_version_low_writing_hint),
        getString(R.string.confirm),
        onConfirm = {
        }
      )
    }
  }

  override fun onPageLoaded() {
  }

  override fun onShare(docH5ShareInfo: DocH5ShareInfo?) {
    val doc = doc
    val metadata = doc?.metadata as? DeltaFile
    // Shares directly once a share URL exists, using the page's title as the file name when one is
    // given.
    if (!metadata?.shareUrl.isNullOrBlank() && doc != null) {
      if (!docH5ShareInfo?.title.isNullOrBlank() == true) {
        (doc.metadata as? DeltaFile)?.name = docH5ShareInfo?.title.orEmpty()
      }
      runOnUiThread {
        shareDoc(doc)
      }
    } else {
      launch {
        // Without a share URL, one is requested for the page's document id; the callback stores it
        // and calls onShare again, which then takes the direct branch.
        WorkDocManager.addToCollection(docH5ShareInfo?.id!!.toLong()) {
          metadata?.shareUrl = it
          onShare(docH5ShareInfo)
        }
      }
    }
  }

  override fun runJsCallback(data: String, callback: (String?) -> Unit) {
    // Lets the user pick one image, then processes it in a coroutine with the page's data and
    // hands the result to the page's callback.
    AppUtils.pickSingleImage(this) {
      launch {
        ImageProcessCoroutine(this@WritingWebActivity, data, it, callback)
      }
    }
  }

  override fun finish() {
    if (hasChanges) {
      // Save the recent record.
      val params = Uri.parse(mUrl)
      val record = RecentRecord(
        type = PaxFileType.DELTA.requestType,
        localId = params.getQueryParameter("localId").toString()
      )
      ServiceController.saveRecentRecord(record)
      // With no bridge there is no page to answer LEAVE, so the screen closes immediately.
      if (getWebView().jsBridge == null) {
        super.finish()
        return
      }
      // Closing waits for the page's reply; the finally block closes the screen even if posting
      // the event or updating the float ball throws.
      getWebView().jsBridge?.sendAction(PaxWebViewAction.LEAVE, null) { data ->
        try {
          EventBus.getDefault().post(PaxFileChangedEvent(bizType = "BIZ_TYPE_WORK"))
          if (FloatBallManager.isEnabled) {
            FloatBallManager.updateContent(data as? String)
            FloatBallManager.setExpanded(false)
          }
        } catch (e: Throwable) {
          Log.e("pitaya", "WritingWebActivity onBackPressed error.")
        } finally {
          super.finish()
        }
      }
    } else {
      super.finish()
    }
  }

  /** The page's answer to LEAVE: the works list is told, the float ball gets the text, the screen closes. */
  fun onLeaveAnswered(data: Any?) {
    EventBus.getDefault().post(PaxFileChangedEvent(bizType = "BIZ_TYPE_WORK"))
    if (FloatBallManager.isEnabled) FloatBallManager.updateContent(data as? String)
    super.finish()
  }

  override fun notifyOrientationChanged() {
    // Only the value 1 counts as "vertical"; every other value is reported to the page as
    // "horizontal".
    val scene = if (screenOrientation == 1) {
      "vertical"
    } else {
      "horizontal"
    }
    getWebView().jsBridge?.sendAction(PaxWebViewAction.SCREEN_ORIENTATION_CHANGED, scene, null)
  }

  override fun onResume() {
    super.onResume()
    lastResumeTime = System.currentTimeMillis()
    listOf(
      doc?.metadata?.title().toString(),
      doc?.paxId.toString()
    )
    AnalyticsReporter.logEvent(AnalysisCategory.WRITE, AnalysisEvent.WRITING_WEB_ACTIVITY_EXPOSE)
  }

  override fun onPause() {
    super.onPause()
    // Example: resumed at 10,000 ms and paused at 70,000 ms gives 60,000 ms to upload; this is
    // separate from the ticker's running total.
    val writeDuration = System.currentTimeMillis() - lastResumeTime
    if (writeDuration > 0) {
      try {
        // GlobalScope keeps the upload running after the activity is paused or destroyed.
        GlobalScope.launch {
          WritingController.uploadWritingTime(writeDuration)
        }
      } catch (e: Throwable) {
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onReceiveWritingManualSaveEvent(event: WritingManualSaveEvent) {
    // The event completes only when the page answers; with no bridge nothing is sent and
    // onComplete is never called.
    getWebView().jsBridge?.sendAction(PaxWebViewAction.MANUAL_SAVE, null) {
      event.onComplete()
    }
  }

  override fun saveH5PageVersion(version: String?) {
    // Null or blank versions are ignored; otherwise the global prefs target moves to pax_common,
    // which also affects later writes elsewhere.
    if (!version.isNullOrBlank()) {
      // Switch preferences to the pax_common file.
      if (PrefsHolder.spName != "pax_common") {
        PrefsHolder.sharedPreferences =
          PaxApplication.sApplication.getSharedPreferences("pax_common", Context.MODE_PRIVATE)
        PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
        PrefsHolder.spName = "pax_common"
      }
      SharedPrefsUtils.putPref("WRITING_H5_PAGE_VERSION", version.toString())
    }
  }
}
