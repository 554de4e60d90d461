package com.mobile.shannon.pax.entity.sys

import com.bumptech.glide.e

/**
 * A third-party SDK the app uses: its name, what it does and what data it gets, in Chinese and in
 * English (desc and dataType pick the app's language), and its website.
 */
class ThirdSdkInfo(
    val name: String,
    private val descZh: String,
    private val dataTypeZh: String,
    private val descEn: String,
    private val dataTypeEn: String,
    val website: String
) {
    fun desc() = e.h(descZh, descEn)

    fun dataType() = e.h(dataTypeZh, dataTypeEn)
}
