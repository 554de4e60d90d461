/*
 * Paints a view with a two-colour gradient taken from a generated Palette, and gives a list of
 * TextViews a text colour that contrasts with it. onGenerated gathers seven swatch colours and
 * orders them by ShareResultHandler(13). It takes the first colour and the next different one as
 * the gradient ends through ScreenshotUtil.applyGradientBackground. It picks black text only when
 * ColorUtils.isLightColor holds for both ends. target must be a View and extra, when not null, a
 * List of TextViews, since both are cast without checks.
 */
package com.mobile.shannon.pax.util

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.palette.graphics.Palette
import com.mobile.shannon.pax.share.ShareResultHandler

/**
 * The tinters' palette listener (case 6 of the pending FeedbackClickHandler, moved out): paints
 * [target] with a gradient of the picture's two leading colours (white ones last) and gives the
 * TextViews of [extra], if any, the text colour that reads on it.
 */
class PaletteTintListener(val target: Any?, val extra: Any?) : Palette.PaletteAsyncListener {

    override fun onGenerated(palette: Palette?) {
        // A null palette leaves both the view and the texts untouched.
        if (palette != null) {
            // Each getter falls back to Color.WHITE, so a swatch the picture lacks enters the list
            // as white.
            val sortedColorList = arrayListOf(
                palette.getDarkMutedColor(Color.WHITE),
                palette.getLightMutedColor(Color.WHITE),
                palette.getDarkVibrantColor(Color.WHITE),
                palette.getLightVibrantColor(Color.WHITE),
                palette.getDominantColor(Color.WHITE),
                palette.getVibrantColor(Color.WHITE),
                palette.getMutedColor(Color.WHITE),
            )
            // The sort is stable and false orders before true, so colours for which
            // ShareResultHandler(13) returns false keep their listed order ahead of the rest.
            sortedColorList.sortWith(compareBy { ShareResultHandler(13)(it) as Boolean })
            when (sortedColorList.size) {
                0 -> {
                    //兜底背景色
                    ScreenshotUtil.applyGradientBackground(Color.parseColor("#41656D"), target as View, Color.parseColor("#315952"))
                    (extra as List<TextView>?)?.forEach { textView ->
                        textView.setTextColor(Color.WHITE)
                    }
                }
                1 -> {
                    ScreenshotUtil.applyGradientBackground(sortedColorList[0], target as View, Color.WHITE)
                    (extra as List<TextView>?)?.forEach { textView ->
                        val isLightColor = ColorUtils.isLightColor(sortedColorList[0])
                        textView.setTextColor(if (isLightColor) Color.BLACK else Color.WHITE)
                    }
                }
                else -> {
                    //取前两个颜色
                    runCatching {
                        val firstColor = sortedColorList[0]
                        // This is the first colour in sorted order that differs from the first;
                        // for example, sorted [A, A, B] gives B. If all seven are equal, the
                        // gradient is flat.
                        val secondColor = sortedColorList.firstOrNull { it != firstColor } ?: firstColor
                        ScreenshotUtil.applyGradientBackground(firstColor, target as View, secondColor)
                        // Text turns black only when both ends are light; one dark end keeps it
                        // white.
                        val isLightColor = ColorUtils.isLightColor(firstColor) && ColorUtils.isLightColor(secondColor)
                        (extra as List<TextView>?)?.forEach { textView ->
                            textView.setTextColor(if (isLightColor) Color.BLACK else Color.WHITE)
                        }
                    }.getOrElse {
                        //出错时采用白色作为第二个颜色
                        ScreenshotUtil.applyGradientBackground(sortedColorList[0], target as View, Color.WHITE)
                        (extra as List<TextView>?)?.forEach { textView ->
                            val isLightColor = ColorUtils.isLightColor(sortedColorList[0])
                            // The fallback repeats the one-colour case, with white as the
                            // gradient's second end.
                            textView.setTextColor(if (isLightColor) Color.BLACK else Color.WHITE)
                        }
                    }
                }
            }
        }
    }
}
