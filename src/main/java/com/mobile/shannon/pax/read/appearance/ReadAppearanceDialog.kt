/*
 * Builds a bottom sheet that edits the reader's appearance: text size with minus and plus buttons,
 * typeface through a chooser menu, and background from preset colours laid out in one row. Every
 * change follows the same order: set ReadAppearanceConfig, write the value to the default
 * preferences under a fixed key, refresh the sheet's own label, then post an EventBus event so the
 * open readers redraw. The listeners read ReadAppearanceConfig when tapped, so each step builds on
 * the latest value.
 */
package com.mobile.shannon.pax.read.appearance

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.ReadBgColorChangeEvent
import com.mobile.shannon.pax.entity.event.ReadFontSizeChangeEvent
import com.mobile.shannon.pax.entity.event.ReadFontTypeChangeEvent
import org.greenrobot.eventbus.EventBus
import prefs.PrefsHolder

/**
 * The readers' appearance sheet: text size, typeface and background colour. Each change is stored
 * in ReadAppearanceConfig and the preferences, and announced to the open readers.
 */
class ReadAppearanceDialog : BottomSheetDialogFragment() {

    fun show(manager: FragmentManager) = show(manager, "ReadAppearanceDialog")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_read_appearance, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val sizeTv = view.findViewById<TextView>(R.id.mFontSizeTv)
        sizeTv.text = ReadAppearanceConfig.fontSize.toString()
        fun changeSize(step: Int) {
            // Steps by one and clamps to 12..32; for example, at 32 a plus gives 33, which is
            // clamped back to 32.
            val size = (ReadAppearanceConfig.fontSize + step).coerceIn(MIN_FONT_SIZE, MAX_FONT_SIZE)
            // At a bound the size is unchanged, so no preference is written and no event is
            // posted.
            if (size == ReadAppearanceConfig.fontSize) return
            ReadAppearanceConfig.fontSize = size
            save("READ_FONT_SIZE", size)
            sizeTv.text = size.toString()
            EventBus.getDefault().post(ReadFontSizeChangeEvent())
        }
        view.findViewById<View>(R.id.mFontSizeMinusBtn).setOnClickListener { changeSize(-1) }
        view.findViewById<View>(R.id.mFontSizePlusBtn).setOnClickListener { changeSize(1) }

        val typeTv = view.findViewById<TextView>(R.id.mFontTypeTv)
        typeTv.text = ReadAppearanceConfig.fontType
        view.findViewById<View>(R.id.mFontTypeBtn).setOnClickListener {
            // The chosen font's name becomes the stored type and the label text.
            ReadAppearanceConfig.showFontChooseMenu(requireContext(), "read") { font ->
                val fontType = font.font
                ReadAppearanceConfig.fontType = fontType
                save("READ_FONT_TYPE", fontType)
                typeTv.text = fontType
                EventBus.getDefault().post(ReadFontTypeChangeEvent())
            }
        }

        val colors = view.findViewById<LinearLayout>(R.id.mBgColorContainer)
        ReadBackgroundColors.presetColors.forEach { (hex, name) ->
            colors.addView(TextView(requireContext()).apply {
                text = name
                // Color.parseColor throws IllegalArgumentException on a hex it cannot parse.
                setBackgroundColor(Color.parseColor(hex))
                setPadding(16, 16, 16, 16)
                setOnClickListener {
                    ReadAppearanceConfig.backgroundColor = Color.parseColor(hex)
                    save("READ_BACKGROUND_COLOR", ReadAppearanceConfig.backgroundColor)
                    EventBus.getDefault().post(ReadBgColorChangeEvent())
                }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
    }

    private fun save(key: String, value: Any) {
        // PrefsHolder is switched to the read preferences elsewhere, so the default ones are
        // selected before each write.
        PrefsHolder.useDefaultPrefs()
        SharedPrefsUtils.putPref(key, value)
    }

    companion object {
        const val MIN_FONT_SIZE = 12
        const val MAX_FONT_SIZE = 32
    }
}
