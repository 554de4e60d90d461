/*
 * Builds a share poster from up to three texts passed in the intent, together with the current
 * user's avatar, name and today's date. The poster can then be exported as a bitmap to share
 * targets or to the gallery. Tapping a text copies it, and the background button asks for image
 * permission before a wallpaper is picked. The QQ path is split across calls: the click saves a
 * JPEG and keeps its path in shareContent, logs in through TencentHelper when needed, and the
 * share may then happen in the EventBus handler. EventBus registration lasts from onCreate to
 * onDestroy, and every export ends in finish, which plays the fade.
 */
package com.mobile.shannon.pax.share

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.mobile.shannon.pax.PaxApplication as BaseLayerDelegate
import com.mobile.shannon.base.image.PosterBackgroundLoader
import com.mobile.shannon.base.image.loadImage
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.StringUtils as ResourcesFetcher
import prefs.PrefsHolder as SharedPrefsHelper
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter as AnalysisHelper
import com.mobile.shannon.pax.controller.TencentHelper
import com.mobile.shannon.pax.controllers.DeviceUtils as ThemeManager
import com.mobile.shannon.pax.controllers.UserSession as UserInfoManager
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.ShareToQQEvent
import com.mobile.shannon.pax.util.DateTimeUtils as WebsiteHelper
import com.mobile.shannon.share.QQShareHelper
import com.tencent.tauth.Tencent
import kotlinx.android.synthetic.main.activity_generate_share_poster.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Date

class GenerateSharePosterActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun start(
            context: Context,
            mainText: String,
            subText: String?,
            commentText: String,
            shareType: Int,
            bundle: Bundle?
        ) {
            // The texts go in as text1–text3 and the optional bundle is merged last. That is how
            // keys such as readId, readType, readTitle and partId reach the lazy fields, and a
            // bundle key named text1 would replace mainText.
            val intent = Intent(context, GenerateSharePosterActivity::class.java)
            intent.putExtra("text1", mainText)
            intent.putExtra("text2", subText)
            intent.putExtra("text3", commentText)
            intent.putExtra("shareType", shareType)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    /**
     * The lazy fields read the launch intent on first access. A missing key or missing extras
     * becomes "".
     */
    private val readId: String by lazy { this.intent.extras?.getString("readId") ?: "" }

    private val readType: String by lazy { this.intent.extras?.getString("readType") ?: "" }

    private val readTitle: String by lazy { this.intent.extras?.getString("readTitle") ?: "" }

    /**
     * With extras present, a missing key gives -1, so partId is null only when the intent has no
     * extras at all.
     */
    private val partId: Long? by lazy { this.intent.extras?.getLong("partId", -1L) }

    private val shareType: Int by lazy { this.intent.getIntExtra("shareType", 0) }

    /**
     * Path of the cached JPEG for QQ. The QQ button sets it and onReceiveShareToQQEvent reads it.
     * Blank means there is nothing to share yet.
     */
    private var shareContent: String = ""

    private val mainText: String by lazy { this.intent.getStringExtra("text1") ?: "" }

    private val subText: String by lazy { this.intent.getStringExtra("text2") ?: "" }

    private val commentText: String by lazy { this.intent.getStringExtra("text3") ?: "" }

    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the activity result to the Tencent SDK so a login started by TencentHelper.login
        // can complete through TencentHelper.listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, TencentHelper.listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate so events are received for the whole lifetime until
        // onDestroy unregisters.
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generate_share_poster)
        mCloseBtn.setOnClickListener {
            AnalysisHelper.report(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_MODAL_QUIT, null)
            finish()
        }
        // An empty listener still makes the poster clickable, so taps on it are consumed.
        mPosterContainer.setOnClickListener { }
        mUserIconIv.loadImage(
                UserInfoManager.currentUser?.figureUrl,
                R.drawable.ic_default_head,
            )
        mUserNameTv.text = UserInfoManager.currentUser?.showName
        // Formats the device's current date with zero-padded year/month/day fields in the default
        // time zone.
        mDateTv.text = SimpleDateFormat("yyyy/MM/dd").format(Date())
        mMainTextTv.text = mainText
        mMainTextTv.setOnClickListener {
            ClipboardUtils.copyText("Plain Text", mMainTextTv.text)
            toast("COPY_MAINTEXT", ResourcesFetcher.getString(R.string.copied_to_clipboard), 0)
        }
        // An explicit subText wins, then an attribution built from readTitle. For example, a blank
        // subText with readTitle "X" shows ——《X》, and with both blank the view is hidden.
        val subTxt = when {
            subText.isNotBlank() -> {
                subText
            }

            readTitle.isNotBlank() -> {
                "——《$readTitle》"
            }

            else -> {
                ""
            }
        }
        // GONE rather than INVISIBLE, so an empty subtitle takes no space in the captured poster.
        if (subTxt.isNotBlank()) {
            mSubTextTv.visibility = View.VISIBLE
            mSubTextTv.text = subTxt
            mSubTextTv.setOnClickListener {
                ClipboardUtils.copyText("Plain Text", mSubTextTv.text)
                toast("COPY_SUBTEXT", ResourcesFetcher.getString(R.string.copied_to_clipboard), 0)
            }
        } else {
            mSubTextTv.visibility = View.GONE
        }
        // The comment is wrapped in curly quotes. The copy handler copies the view's text, so the
        // quotes go to the clipboard too.
        val commentTxt = if (commentText.isNotBlank()) {
            "“$commentText”"
        } else {
            ""
        }
        if (commentTxt.isNotBlank()) {
            mCommentTextTv.visibility = View.VISIBLE
            mCommentTextTv.text = commentTxt
            mCommentTextTv.setOnClickListener {
                ClipboardUtils.copyText("Plain Text", mCommentTextTv.text)
                toast("COPY_COMMENT", ResourcesFetcher.getString(R.string.copied_to_clipboard), 0)
            }
        } else {
            mCommentTextTv.visibility = View.GONE
        }

        mChooseBgBtn.setOnClickListener {
            // From Android 13 (TIRAMISU), image reads use READ_MEDIA_IMAGES instead of storage
            // read. Either way the result arrives in onRequestPermissionsResult under
            // RC_CODE_SELECT_FILE_PERMISSION.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    RC_CODE_SELECT_FILE_PERMISSION
                )
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                    RC_CODE_SELECT_FILE_PERMISSION
                )
            }
        }
        mShareToWechat.setOnClickListener {
            // The first capture is the shared image. The second, with 0.1f, supplies the thumbnail
            // passed to sharePic. Only the first is null-checked.
            val bitmap = getBitmapByView(mPosterContainer)
            val thumbBitmap = getBitmapByView(mPosterContainer, 0.1f)
            if (bitmap == null) {
                toast(
                    "GENERATE_SHARE_POSTER_ERROR",
                    ResourcesFetcher.getString(R.string.generate_poster_error),
                    0
                )
            } else {
                AnalysisHelper.report(AnalysisCategory.SHARE, AnalysisEvent.WECHAT_SHARE_CARD, null)
                // The boolean is the only difference from the moment button, which passes true.
                WXShareHelper.sharePic(bitmap, false, thumbBitmap)
                finish()
            }
        }
        mShareToWechatMoment.setOnClickListener {
            val bitmap = getBitmapByView(mPosterContainer)
            val thumbBitmap = getBitmapByView(mPosterContainer, 0.1f)
            if (bitmap == null) {
                toast(
                    "GENERATE_SHARE_POSTER_ERROR",
                    ResourcesFetcher.getString(R.string.generate_poster_error),
                    0
                )
            } else {
                AnalysisHelper.report(AnalysisCategory.SHARE, AnalysisEvent.WECHAT_MOMENT_SHARE_CARD, null)
                WXShareHelper.sharePic(bitmap, true, thumbBitmap)
                finish()
            }
        }
        mShareToQQ.setOnClickListener {
            val bitmap = getBitmapByView(mPosterContainer)
            if (bitmap == null) {
                toast(
                    "GENERATE_SHARE_POSTER_ERROR",
                    ResourcesFetcher.getString(R.string.generate_poster_error),
                    0
                )
            } else {
                AnalysisHelper.report(AnalysisCategory.SHARE, AnalysisEvent.QQ_SHARE_CARD, null)
                // QQ shares a file path, not a bitmap. The JPEG is written to cache and the path
                // is kept in the field so the event handler can use it after a login.
                shareContent =
                    bitmap.saveToFileCacheDir(COMPRESS_FORMAT.JPEG, needSlim = false, isAppDir = false)
                if (shareContent.isNotBlank()) {
                    // EventBus throws when an already-registered subscriber registers again, so it
                    // re-registers only if it is not registered.
                    EventBus.getDefault().isRegistered(this).let { isRegistered ->
                        if (!isRegistered) {
                            EventBus.getDefault().register(this)
                        }
                    }
                    // Without a QQ login, only the login starts here. The share then runs only if
                    // a ShareToQQEvent arrives, using the stored path. With a login it shares at
                    // once. This branch does not finish the activity.
                    if (!TencentHelper.hasLogin()) {
                        TencentHelper.login(this)
                    } else {
                        QQShareHelper.share(shareContent)
                    }
                } else {
                    toast("GENERATE_SHARE_POSTER_FAILED", ResourcesFetcher.getString(R.string.failed), 0)
                }
            }
        }
        mShareToQQMoment.setOnClickListener {
            val bitmap = getBitmapByView(mPosterContainer)
            val thumbBitmap = getBitmapByView(mPosterContainer, 0.1f)
            if (bitmap == null) {
                toast(
                    "GENERATE_SHARE_POSTER_ERROR",
                    ResourcesFetcher.getString(R.string.generate_poster_error),
                    0
                )
            } else {
                AnalysisHelper.report(AnalysisCategory.SHARE, AnalysisEvent.WECHAT_MOMENT_SHARE_CARD, null)
                WXShareHelper.sharePic(bitmap, true, thumbBitmap)
                finish()
            }
        }
        mGenPic.setOnClickListener {
            val bitmap = getBitmapByView(mPosterContainer)
            if (bitmap == null) {
                toast(
                    "GENERATE_SHARE_POSTER_ERROR",
                    ResourcesFetcher.getString(R.string.generate_poster_error),
                    0
                )
            } else {
                AnalysisHelper.report(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_MODAL_GEN_PIC, null)
                // The current millisecond time is the image name, so saves in different
                // milliseconds get distinct names.
                saveImageToGallery(bitmap, System.currentTimeMillis().toString())
                finish()
            }
        }
        mShareMore.setOnClickListener {
            val bitmap = getBitmapByView(mPosterContainer)
            if (bitmap == null) {
                toast(
                    "GENERATE_SHARE_POSTER_ERROR",
                    ResourcesFetcher.getString(R.string.generate_poster_error),
                    0
                )
            } else {
                AnalysisHelper.report(AnalysisCategory.SHARE, AnalysisEvent.WECHAT_MOMENT_SHARE_CARD, null)
                // This local shareContent shadows the field, so this path never changes what the
                // QQ event handler would share. finish runs only after shareImage is called.
                GlobalScope.launch(Dispatchers.Main) {
                    val shareContent =
                        bitmap.saveToFileCacheDir(COMPRESS_FORMAT.JPEG, needSlim = false, isAppDir = false)
                    IntentUtils.shareImage(
                        this@GenerateSharePosterActivity,
                        shareContent,
                        "PAX"
                    )
                    finish()
                }
            }
        }

        WebsiteHelper.highlightKeywords(mWebsiteTv, arrayOf("my"))

        // Launched in GlobalScope on the main dispatcher, so it is not tied to this activity's
        // lifecycle.
        GlobalScope.launch(Dispatchers.Main) {
            mWebService.loadShareInfo(this@GenerateSharePosterActivity)
        }

        // Switch the shared preferences to the "pax_biz" file if another one is active
        if (SharedPrefsHelper.prefsName != "pax_biz") {
            val sharedPreferences =
                BaseLayerDelegate.sApplication.getSharedPreferences("pax_biz", Context.MODE_PRIVATE)
            SharedPrefsHelper.sharedPreferences = sharedPreferences
            SharedPrefsHelper.editor = sharedPreferences.edit()
            SharedPrefsHelper.prefsName = "pax_biz"
        }
        // Relies on the switch above, so LAST_CHOOSE_WALLPAPER is read from pax_biz. A blank or
        // missing value leaves the layout's own poster background.
        val lastChooseBg = SharedPrefsHelper.sharedPreferences.getString("LAST_CHOOSE_WALLPAPER", "")
        if (!lastChooseBg.isNullOrBlank()) {
            PosterBackgroundLoader.load(this, lastChooseBg, mPosterContainer)
        }
        // Only the title and share bars follow the theme. mPosterContainer is not recolored here.
        if (ThemeManager.isDarkMode()) {
            mTitleArea.setBackgroundColor(resources.getColor(R.color.bg))
            mShareArea.setBackgroundColor(resources.getColor(R.color.bg))
        } else {
            mTitleArea.setBackgroundColor(Color.WHITE)
            mShareArea.setBackgroundColor(Color.WHITE)
        }
    }

    override fun onDestroy() {
        // Unregisters the subscriber that onCreate registered (or the QQ click re-registered), so
        // no events reach a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveShareToQQEvent(event: ShareToQQEvent) {
        // A blank path means the QQ button has not saved a poster yet, so the event is ignored.
        if (shareContent.isNotBlank()) {
            QQShareHelper.share(shareContent)
        }
    }

    /** The background button's permission granted, the wallpaper sheet opens; the pick becomes the poster's background. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes are left to the superclass.
        if (requestCode != RC_CODE_SELECT_FILE_PERMISSION) return
        // grantResults can be empty when the request is interrupted, and that case counts as a
        // denial here, as does any single denied permission.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            WallPaperChooser.show(this) { PosterBackgroundLoader.load(this, it, mPosterContainer) }
        } else {
            toast("DENY_PERMISSION", ResourcesFetcher.getString(R.string.deny_permission_hint), 0)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports an exposure on every resume, including returns from share apps or the QQ login,
        // not only on first show.
        AnalysisHelper.report(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_ACTIVITY_EXPOSE, null, true)
    }
}
