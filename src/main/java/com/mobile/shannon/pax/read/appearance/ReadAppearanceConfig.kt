/*
 * Holds the reader's and the app's appearance settings as process-wide mutable properties. Each
 * property is read once, when the object is first used. Most come from the file that
 * PrefsHolder.useDefaultPrefs selects, and some from the "pax_user" file, which is switched in
 * directly on the shared PrefsHolder. getTypeface turns a font name into a Typeface, and
 * applyTypeface uses it with appFontType. showFontChooseMenu fills a bottom sheet with a
 * ReadFontListAdapter. When a font is picked, it passes the FontItem to the caller, either at once
 * or after downloading it. All initializers change the same PrefsHolder state, so the order in
 * which they run decides which file each one reads.
 */
package com.mobile.shannon.pax.read.appearance

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.controllers.FontController
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.PitayaServiceProvider
import com.mobile.shannon.pax.entity.resource.FontItem
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.internal.Ref
import prefs.PrefsHolder

object ReadAppearanceConfig {
    // 字体大小，单位sp
    var fontSize = run {
        // Each read from the default file first selects the default preferences again.
        // hideThought, readAloudSpeed and screenBrightness switch the shared PrefsHolder to
        // "pax_user", so a later read such as highlightCategoryWords, which comes after
        // hideThought, would otherwise read the wrong file.
        PrefsHolder.useDefaultPrefs()
        SharedPrefsUtils.getIntPref("READ_FONT_SIZE", 18)
    }

    // 阅读字体
    var fontType = run {
        PrefsHolder.useDefaultPrefs()
        SharedPrefsUtils.getStringPref("READ_FONT_TYPE", "serif")
    }

    // 应用字体
    var appFontType = run {
        PrefsHolder.useDefaultPrefs()
        SharedPrefsUtils.getStringPref("APP_FONT_TYPE", "Quicksand")
    }

    // 背景颜色
    var backgroundColor = run {
        PrefsHolder.useDefaultPrefs()
        SharedPrefsUtils.getIntPref("READ_BACKGROUND_COLOR", Color.WHITE)
    }

    // 后台播放
    var backgroundPlay = run {
        PrefsHolder.useDefaultPrefs()
        SharedPrefsUtils.getBooleanPref("BACKGROUND_PLAY")
    }

    // 是否隐藏想法
    var hideThought = run {
        // 切换到 pax_user 偏好文件
        if (PrefsHolder.spName != "pax_user") {
            PrefsHolder.sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
            PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
            PrefsHolder.spName = "pax_user"
        }
        // Reads the file directly instead of going through SharedPrefsUtils; a missing key gives
        // false.
        PrefsHolder.sharedPreferences.getBoolean("READ_HIDE_THOUGHT", false)
    }

    /**
     * showReadMarkUi, boldPhrase, keepScreenOn and highlightPhrase all start from
     * PaxPrefs.isHighlightPhrase(), so they share one initial value until each is assigned on its
     * own.
     */
    var showReadMarkUi = PaxPrefs.isHighlightPhrase()

    // 短语加粗
    var boldPhrase = PaxPrefs.isHighlightPhrase()

    // 按分类（考试词表、我的单词）给单词划线
    var highlightCategoryWords = run {
        PrefsHolder.useDefaultPrefs()
        SharedPrefsUtils.getBooleanPref("HIGHLIGHT_CATEGORY_WORDS")
    }

    var keepScreenOn = PaxPrefs.isHighlightPhrase()

    // 短语高亮 (PaxCallback's case 28 switches it)
    var highlightPhrase = PaxPrefs.isHighlightPhrase()

    // 朗读速度
    var readAloudSpeed = run {
        // Same switch as in hideThought; if the key is missing, the speed is 5.
        if (PrefsHolder.spName != "pax_user") {
            PrefsHolder.sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
            PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
            PrefsHolder.spName = "pax_user"
        }
        PrefsHolder.sharedPreferences.getInt("READ_ALOUD_SPEED", 5)
    }

    // 屏幕亮度
    var screenBrightness = run {
        // This is the last initializer, so PrefsHolder stays on "pax_user" once the object is set
        // up; a missing key gives 101.
        if (PrefsHolder.spName != "pax_user") {
            PrefsHolder.sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
            PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
            PrefsHolder.spName = "pax_user"
        }
        PrefsHolder.sharedPreferences.getInt("SCREEN_BRIGHTNESS", 101)
    }

    /**
     * A null view is ignored. Uses appFontType rather than the reading font. isFakeBoldText makes
     * the paint draw synthetic bold, so bold shows even for a font that has no bold face.
     */
    fun applyTypeface(textView: TextView?, isBold: Boolean) {
        if (textView != null) {
            textView.typeface = getTypeface(appFontType)
            textView.paint.isFakeBoldText = isBold
        }
    }

    fun applyTypefaceNoBold(textView: TextView?) {
        applyTypeface(textView, false)
    }

    /**
     * A null or blank name falls back to fontType. Lookup order is: the four system family names,
     * then the asset fonts/<name>.ttf, then the localPath of the first FontController.fontItems
     * entry whose font equals the name. Any miss or exception gives Typeface.DEFAULT. Example:
     * "Quicksand" is not a system name, so fonts/Quicksand.ttf is tried; if that asset is missing,
     * createFromAsset throws and the downloaded file is tried next.
     */
    fun getTypeface(fontName: String?): Typeface {
        val type = if (fontName.isNullOrBlank()) fontType else fontName
        runCatching {
            return when (type) {
                "normal" -> Typeface.DEFAULT
                "sans" -> Typeface.SANS_SERIF
                "serif" -> Typeface.SERIF
                "monospace" -> Typeface.MONOSPACE
                else -> {
                    return Typeface.createFromAsset(PaxApplication.sApplication.assets, "fonts/$type.ttf")
                }
            }
        }.onFailure {
            runCatching {
                // fontPath is null when no item matches, and a path whose file does not exist ends
                // in DEFAULT.
                val fontPath = FontController.fontItems.firstOrNull { it.font == type }?.localPath()
                if (FileUtils.isFileExists(fontPath)) {
                    return Typeface.createFromFile(fontPath)
                } else {
                    return Typeface.DEFAULT
                }
            }.onFailure {
                return Typeface.DEFAULT
            }
        }
        return Typeface.DEFAULT
    }

    /**
     * A type of "read" or "app" decides which current font gets the tick; any other value ticks
     * none. callback receives the chosen FontItem, either at once or after its download.
     */
    fun showFontChooseMenu(activity: Context, type: String, callback: (FontItem) -> Unit) {
        val dialogView = View.inflate(activity, R.layout.dialog_read_font_choose_menu, null)
        // The click listeners are built before the dialog exists, so they reach it through this
        // holder. element is set further down, before show(), so it is filled by the time any
        // click can arrive.
        val dialog = Ref.ObjectRef<BottomSheetDialog>()

        dialogView.run {
            val mTypeList = findViewById<RecyclerView>(R.id.mTypeList)
            mTypeList.layoutManager = LinearLayoutManager(activity)
            // The adapter's data is a copy of FontController.fontItems taken at this moment.
            val adapter = ReadFontListAdapter()
            adapter.selectedFont = when (type) {
                "read" -> fontType ?: ""
                "app" -> appFontType ?: ""
                else -> ""
            }
            adapter.setOnItemClickListener { _, _, position ->
                val fontAdapter = adapter

                // When no fonts are listed, a click only shows a hint and starts loading the font
                // lists, and the dialog stays open.
                if (fontAdapter.data.isEmpty()) {
                    SharedPrefsUtils.showToast(com.bumptech.glide.d_2.k(R.string.resource_loading_hint))
                    com.bumptech.glide.d_2.i(activity).launch {
                        PitayaServiceProvider.setUpFontLists()
                    }
                    return@setOnItemClickListener
                }

                // The tick moves before the callback runs, so the redraw that follows shows the
                // new choice.
                fontAdapter.selectedFont = (fontAdapter.data[position] as FontItem).font

                (dialog.element as BottomSheetDialog).dismiss()

                // A font applies at once if it is built in, or if it has a non-blank local path
                // whose file exists or passes FileUtils.isFileExists. Otherwise it is downloaded first.
                if (
                    PitayaServiceProvider.isBuiltInFont(
                        (fontAdapter.data[position] as FontItem).font
                    ) || !(fontAdapter.data[position] as FontItem).localPath().isBlank() && File(
                        (fontAdapter.data[position] as FontItem).localPath()
                    ).let { it.exists() || FileUtils.isFileExists(it.absolutePath) }
                ) {
                    // The callback is cast to accept Any? so the item from data can be passed to
                    // it; notifyDataSetChanged then redraws the ticks.
                    val onFontSelected = callback as Function1<Any?, Unit>
                    onFontSelected.invoke(fontAdapter.data[position])
                    fontAdapter.notifyDataSetChanged()
                    return@setOnItemClickListener
                }

                // The download's callback gets the listener, adapter and position so it can finish
                // the selection after the download.
                PitayaServiceProvider.downloadFont(
                    (fontAdapter.data[position] as FontItem)
                ) { rsp ->
                    rsp as FontItem
                    val innerAdapter = fontAdapter
                    @Suppress("UNCHECKED_CAST")
                    (callback as Function1<Any?, Unit>).invoke(innerAdapter.data[position])
                    innerAdapter.notifyDataSetChanged()
                }
            
            }
            mTypeList.adapter = adapter

            findViewById<View>(R.id.mCancelBtn).setOnClickListener { (dialog.element as BottomSheetDialog).dismiss() }
        }

        // The dialog is built after the list is wired, so setContentView receives the complete
        // view.
        dialog.element = BottomSheetDialog(activity).apply {
            setContentView(dialogView)
            window?.run {
                // design_bottom_sheet is the Material sheet container; clearing its background
                // lets the layout's own background show through.
                findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundResource(
                    android.R.color.transparent
                )
            }
            ScreenUtils.configBottomSheet(this, true)
            show()
        }
    }
}
