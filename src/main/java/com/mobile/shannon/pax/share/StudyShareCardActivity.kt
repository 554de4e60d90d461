/*
 * Shows a study share card. Card colours follow dark mode, read-mark styling and reading typefaces
 * are applied, and the user's display name, today's date and the year are filled in. Nine
 * StudyShareCardClickListener instances, indexed 0 to 8, are attached. StudyShareCardLoader runs
 * in the activity's scope, and StudyShareCardCoroutine runs on GlobalScope with the IO dispatcher.
 * The background is the last chosen wallpaper from the pax_biz preferences, or else the last entry
 * of FontController.wallpapers; an image picked under request code 2138169 replaces it.
 */
package com.mobile.shannon.pax.share

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxApplication as AppContext
import com.blankj.utilcode.util.FileUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.FontController
import com.mobile.shannon.pax.controllers.AnalyticsReporter as AnalysisReporter
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.UserSession as UserController
import com.mobile.shannon.pax.databinding.ActivityGenerateStudyPosterBinding
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.ShareToQQEvent
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator
import com.mobile.shannon.pax.util.DateTimeUtils
import ui.extensions.loadImage
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prefs.PrefsHolder as Prefs

class StudyShareCardActivity : PaxBaseActivity() {

    override fun getViewBinding(): ViewBinding {
        return binding
    }

    override fun getPageName(): String {
        return pageTag
    }
    private val pageTag = StudyShareCardActivity::class.java.simpleName


    val binding by lazy { ActivityGenerateStudyPosterBinding.inflate(layoutInflater) }


    /**
     * Sets the same dark or light half-translucent style that getThemeResId picks.
     */
    override fun applyTheme() = setTheme(getThemeResId())

    override fun getThemeResId(): Int {
        return if (DeviceUtils.isDarkMode()) R.style.HalfTranslucentActivityThemeDark else R.style.HalfTranslucentActivityThemeLight
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun initView() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveShareToQQEvent(event: ShareToQQEvent) {
        if (sharePath.isNotBlank()) {
            FileUtils.delete(sharePath)
        }
    }

    override fun initData() {
        // 动态设置背景和字体颜色
        if (DeviceUtils.isDarkMode()) {
            binding.o.setBackgroundColor(resources.getColor(R.color.contentBackgroundDarkMode))
            binding.i.setBackgroundColor(resources.getColor(R.color.contentBackgroundDarkMode))
        } else {
            binding.o.setBackgroundColor(Color.WHITE)
            binding.i.setBackgroundColor(Color.WHITE)
        }

        ShareUtils.styleCard(binding.i)
        // Index 0 is attached before the styling steps; indices 1 to 8 follow further down.
        binding.e.setOnClickListener(StudyShareCardClickListener(this, 0))
        ReadMarkNavigator.styleViews(
            titleView = binding.v,
            layout = binding.w,
            textView = binding.x
        )
        ReadMarkNavigator.styleViews(
            textView = binding.s
        )

        // The boolean argument differs per view; the same flag goes to the views grouped together
        // in the calls below.
        ReadAppearanceConfig.applyTypeface(binding.c, true)
        ReadAppearanceConfig.applyTypeface(binding.x, true)
        ReadAppearanceConfig.applyTypeface(binding.p, true)
        ReadAppearanceConfig.applyTypeface(binding.q, false)
        ReadAppearanceConfig.applyTypeface(binding.r, false)
        ReadAppearanceConfig.applyTypeface(binding.s, true)
        ReadAppearanceConfig.applyTypeface(binding.t, false)
        DateTimeUtils.highlightKeywords(binding.c, arrayOf("i"))
        // showName is null when there is no current user, and TextView then shows empty text.
        binding.x.text = UserController.currentUser?.showName
        binding.p.text = SimpleDateFormat("MM/dd").format(Date())
        // Four-digit year of today, in the default locale.
        binding.q.text = SimpleDateFormat("yyyy").format(Date())


        // Runs in the activity's own scope, so the cancel() in onDestroy stops it.
        launch {
            StudyShareCardLoader()
        }

        // 接下来是绑定 Binding Listener
        binding.d.setOnClickListener(StudyShareCardClickListener(this, 1))
        binding.m.setOnClickListener(StudyShareCardClickListener(this, 2))
        binding.n.setOnClickListener(StudyShareCardClickListener(this, 3))
        binding.k.setOnClickListener(StudyShareCardClickListener(this, 4))
        binding.l.setOnClickListener(StudyShareCardClickListener(this, 5))
        binding.u.setOnClickListener(StudyShareCardClickListener(this, 6))
        binding.f.setOnClickListener(StudyShareCardClickListener(this, 7))
        binding.j.setOnClickListener(StudyShareCardClickListener(this, 8))


        // This job runs on GlobalScope, not the activity's scope, so the cancel() in onDestroy
        // does not reach it.
        GlobalScope.launch(Dispatchers.IO) {
            StudyShareCardCoroutine()
        }
        // 切换到 pax_biz 配置文件
        if (Prefs.spName != "pax_biz") {
            Prefs.sharedPreferences = AppContext.sApplication.getSharedPreferences("pax_biz", Context.MODE_PRIVATE)
            Prefs.editor = Prefs.sharedPreferences.edit()
            Prefs.spName = "pax_biz"
        }
        // 获得最后选择的图片 or 壁纸列表的最后一张进行展示
        val lastChoosePicture = Prefs.sharedPreferences.getString("LAST_CHOOSE_WALLPAPER", "")
        if (!lastChoosePicture.isNullOrBlank()) {
            binding.b.loadImage(null, lastChoosePicture)
            return
        }
        // Fallback: the last wallpaper in the list (index 4 of five entries); an empty list leaves
        // the background unset.
        val wallpapers = FontController.wallpapers
        if (wallpapers.isNotEmpty()) {
            binding.b.loadImage(null, wallpapers[wallpapers.size - 1])
        }
    }
    /**
     * Empty until a path is assigned; onReceiveShareToQQEvent only deletes a non-blank path.
     */
    var sharePath = ""

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        cancel()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code is treated as an image pick, and it returns before reaching the
        // Tencent handler. Every other code goes to that handler at the end.
        if (requestCode == 2138169) {
            val imageList = mutableListOf<String>()
            val selectedImage: Uri? = data?.data
            // Null when the result has no ClipData.
            val count: Int? = data?.clipData?.itemCount

            Log.e("pitaya", "tester $selectedImage, $count")

            // ClipData items are collected. A single pick delivered only in data.data is read from
            // that Uri instead.
            if (data?.clipData != null) {
                val mClipData: ClipData? = data.clipData
                mClipData?.let {
                    for (i in 0 until mClipData.itemCount) {
                        val item = mClipData.getItemAt(i)
                        val uri = item.uri
                        // uri!! throws if a clip item carries no Uri. The DATA column is queried
                        // and the cursor is closed in finally. A null cursor or an empty result
                        // yields null for that item.
                        val filePath = uri!!.run {
                            var cursor: Cursor? = null
                            try {
                                cursor = contentResolver.query(this, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
                                if (cursor != null && cursor.moveToFirst()) {
                                    // getColumnIndexOrThrow throws IllegalArgumentException if the
                                    // provider lacks the DATA column.
                                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                                } else {
                                    null
                                }
                            } finally {
                                cursor?.close()
                            }
                        }
                        // Null and blank paths are skipped, so imageList keeps only non-blank
                        // paths, in clip order.
                        filePath?.run {
                            if (filePath.isNotBlank()) {
                                imageList.add(filePath)
                            }
                        }
                    }
                }
            } else if (selectedImage != null) {
                // use closes the cursor; a null query result skips the block, and imageList stays
                // empty.
                contentResolver.query(selectedImage, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { c ->
                    if (c.moveToFirst()) {
                        c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                            ?.takeIf { it.isNotBlank() }?.let { imageList.add(it) }
                    }
                }
            }
            // Only the first path is shown: with three images picked, only imageList[0] loads. An
            // empty list keeps the current background.
            if (imageList.isNotEmpty()) {
                binding.b.loadImage(null, imageList[0])
            }
            return
        }
        AppContext.getPaxApplication().handleTencentShareResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Logged on each resume, so coming back from a share target or the picker logs a further
        // exposure.
        AnalysisReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_ACTIVITY_EXPOSE)
    }


    companion object {
        const val noValue = 0
    }
}
