/*
 * Builds, once at class load, a static list of six reading background colors, each a pair of a hex
 * color string and a Chinese display name.
 */
package com.mobile.shannon.pax.read.appearance;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public abstract class ReadBackgroundColors {
    // Preset reading background colors paired with their display names
    public static final ArrayList<Pair<String, String>> presetColors;

    static {
        Pair[] pairs = {new Pair("#FFFFFF", "白色"), new Pair("#EAEAEF", "极光灰"), new Pair("#FAF9DE", "杏仁黄"), new Pair("#E3EDCD", "青草绿"), new Pair("#DCE2F1", "海天蓝"), new Pair("#FFF2E2", "秋叶褐")};
        presetColors = CollectionsKt.arrayListOf(pairs);
    }
}
