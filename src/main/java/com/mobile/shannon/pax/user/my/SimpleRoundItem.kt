package com.mobile.shannon.pax.user.my

import android.graphics.Color
import androidx.annotation.DrawableRes

/**
 * As an ARGB int, a bgColor of -1 is opaque white, the same as the text default.
 */
data class SimpleRoundItem(
    val id: String,
    val name: String,
    @DrawableRes val img: Int,
    val imgTxt: String? = null,
    val imgTxtColor: Int = Color.WHITE,
    val bgColor: Int = -1,
) {
    /** The form the "my" page builds its entries with: an id, an icon and a title. */
    constructor(itemId: String, @DrawableRes img: Int, titleRes: String) : this(itemId, titleRes, img)

    /** The writer home's form: an id and an icon, then the icon text's colour, the title and the icon text. */
    constructor(itemId: String, @DrawableRes img: Int, imgTxtColor: Int = Color.WHITE, title: String, imgTxt: String? = null) :
        this(itemId, title, img, imgTxt, imgTxtColor)

    val itemId: String get() = id
    val key: String get() = id
}
