/*
 * Picks display colors for tags, exam types and themes from ColorPalette. Preset colors come from
 * hex entries 0 to 6. Theme and tag colors come from color resources 0 to 49, resolved through the
 * application context. Tags take resources in order, and a process-wide map plus a shared counter
 * remember the next slot, so one tag keeps one color. Exam colors are fixed values for known
 * types, and any other type uses the tag scheme.
 */
package com.mobile.shannon.pax.util;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.mobile.shannon.pax.PaxApplication;

import java.util.HashMap;
import java.util.Random;

public final class ColorUtils {
    public static int colorIndex;
    public static final ColorUtils INSTANCE = new ColorUtils();
    public static final HashMap<String, Integer> tagColorCache = new HashMap<>();

    /**
     * An i of -1 picks a random slot, and any other value wraps with % 7, so 9 gives slot 2.
     * Java's % keeps the sign of i, so only -1 and values of zero or more map to a slot.
     */
    public static int getPresetColor(int i) {
        Integer[] numArr = ColorPalette.COLOR_RES_IDS;
        if (i == -1) {
            i = new Random().nextInt(7);
        } else {
            i %= 7;
        }
        return Color.parseColor(ColorPalette.HEX_COLORS[i]);
    }

    /**
     * When the mask leaves bit 2 clear, i wraps with % 50, so 53 selects resource 3, and -1 still
     * means random.
     */
    public static int getThemeColor(ColorUtils colorUtils, int i, int i2) {
        // Bit 2 of the mask selects a random theme color
        if ((i2 & 2) != 0) {
            i = -1;
        }
        colorUtils.getClass();
        Integer[] numArr = ColorPalette.COLOR_RES_IDS;
        PaxApplication aVar = PaxApplication.getPaxApplication();
        PaxApplication paxApplication = PaxApplication.getPaxApplication();
        if (i == -1) {
            i = new Random().nextInt(50);
        } else {
            i %= 50;
        }
        return ContextCompat.getColor(paxApplication, ColorPalette.COLOR_RES_IDS[i]);
    }

    /**
     * Weights red, green and blue by 0.299, 0.587 and 0.114 to get a brightness share out of 255,
     * and calls the color light when one minus that share is under 0.5. White gives 1 - 1 = 0, so
     * it is light, and pure red gives 1 - 0.299 = 0.701, so it is dark. Alpha is ignored.
     */
    public static boolean isLightColor(int color) {
        return 1 - ((Color.blue(color) * 0.114) + ((Color.green(color) * 0.587) + (Color.red(color) * 0.299))) / 255 < 0.5;
    }

    /**
     * Each new tag gets the next palette slot in order and keeps it for the life of the process,
     * because cache entries are never removed. Null and blank tags get a random
     * color on every call, since mask 3 sets bit 2.
     */
    public final int getTagColor(String str) {
        if (str != null && !kotlin.text.StringsKt.isBlank(str)) {
            HashMap<String, Integer> hashMap = tagColorCache;
            Integer num = hashMap.get(str);
            if (num == null) {
                // The counter wraps with % 50, so the 51st distinct tag, at colorIndex 50, shares
                // slot 0 with the first.
                num = ColorPalette.COLOR_RES_IDS[colorIndex % 50];
                hashMap.put(str, num);
                colorIndex++;
            }
            PaxApplication aVar = PaxApplication.getPaxApplication();
            return ContextCompat.getColor(PaxApplication.getPaxApplication(), num);
        }
        return getThemeColor(this, 0, 3);
    }

    /**
     * Known exam types map to fixed colors with alpha 0xb8 (184/255, about 72% opaque). Null or
     * blank input returns 0, which is fully transparent.
     */
    public final int getExamColor(String examType) {
        if (examType == null || kotlin.text.StringsKt.isBlank(examType)) {
            return 0;
        }
        switch (examType) {
            case "MY_WORD":
                return Color.parseColor("#b864e29c");
            case "GE":
                return Color.parseColor("#b8ee74b6");
            case "BEC":
                return Color.parseColor("#b825695d");
            case "GRE":
                return Color.parseColor("#b8FF9800");
            case "SAT":
                return Color.parseColor("#b8e17268");
            case "CET4":
                return Color.parseColor("#b8E73333");
            case "CET6":
                return Color.parseColor("#b83D5AFE");
            case "GMAT":
                return Color.parseColor("#b8FFEB3B");
            case "NEMT":
                return Color.parseColor("#b826C6DA");
            case "TEM4":
                return Color.parseColor("#b826A69A");
            case "TEM8":
                return Color.parseColor("#b88da68c");
            case "BASIC":
                return Color.parseColor("#b8ff0000");
            case "IELTS":
                return Color.parseColor("#b8673AB7");
            case "TOEFL":
                return Color.parseColor("#b888adea");
            case "TOEIC":
                return Color.parseColor("#b8855e42");
            default:
                break;
        }
        // Any other non-blank type drops to the tag scheme, so an unknown type keeps a stable
        // color for the life of the process.
        return getTagColor(examType);
    }
}
