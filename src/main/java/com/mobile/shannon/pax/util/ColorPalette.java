/*
 * Holds two fixed palettes as public static arrays, with no methods. One holds colour strings that
 * are parsed when used. The other holds colour resource ids that must be resolved through a
 * Context's resources before use.
 */
package com.mobile.shannon.pax.util;

import com.mobile.shannon.pax.R;

/** ColorUtils' palettes: seven preset colours and fifty tag colours (colour resources). */
public final class ColorPalette {
    /**
     * Seven entries, each a '#' followed by six hex digits, which is the form Color.parseColor
     * accepts. Valid indices are 0 to 6.
     */
    public static final String[] HEX_COLORS = {
            "#EB3471", "#2F80ED", "#36D174", "#FF9800", "#673AB7", "#26A69A", "#E53935"};

    /**
     * Fifty boxed entries, where index n holds R.color.tag_color_n, so valid indices are 0 to 49.
     * They are resource ids, not colour values, so each must go through ContextCompat.getColor or
     * the resources before painting.
     */
    public static final Integer[] COLOR_RES_IDS = {
            R.color.tag_color_0, R.color.tag_color_1, R.color.tag_color_2, R.color.tag_color_3,
            R.color.tag_color_4, R.color.tag_color_5, R.color.tag_color_6, R.color.tag_color_7,
            R.color.tag_color_8, R.color.tag_color_9, R.color.tag_color_10, R.color.tag_color_11,
            R.color.tag_color_12, R.color.tag_color_13, R.color.tag_color_14, R.color.tag_color_15,
            R.color.tag_color_16, R.color.tag_color_17, R.color.tag_color_18, R.color.tag_color_19,
            R.color.tag_color_20, R.color.tag_color_21, R.color.tag_color_22, R.color.tag_color_23,
            R.color.tag_color_24, R.color.tag_color_25, R.color.tag_color_26, R.color.tag_color_27,
            R.color.tag_color_28, R.color.tag_color_29, R.color.tag_color_30, R.color.tag_color_31,
            R.color.tag_color_32, R.color.tag_color_33, R.color.tag_color_34, R.color.tag_color_35,
            R.color.tag_color_36, R.color.tag_color_37, R.color.tag_color_38, R.color.tag_color_39,
            R.color.tag_color_40, R.color.tag_color_41, R.color.tag_color_42, R.color.tag_color_43,
            R.color.tag_color_44, R.color.tag_color_45, R.color.tag_color_46, R.color.tag_color_47,
            R.color.tag_color_48, R.color.tag_color_49};
}
