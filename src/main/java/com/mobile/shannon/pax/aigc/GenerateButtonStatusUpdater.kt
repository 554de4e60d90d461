/*
 * Steps the generate button's label through three stages while generation runs. At 2 s, 12 s and
 * 22 s after the call it shows analyzing, processing and generating text, each chosen through e.h
 * from a Chinese and an English string.
 */
package com.mobile.shannon.pax.aigc

import android.widget.TextView
import com.bumptech.glide.e
import com.mobile.shannon.pax.R
import kotlinx.coroutines.delay

internal suspend fun AIGenerateAdapter.generateButtonStatusUpdater() {
    // True only for the "长篇" and "短篇" types, which get longer Chinese wordings; the English text
    // is the same in both branches.
    val noNeedSteps = generateType == "长篇" || generateType == "短篇"

    delay(2000L)

    // The label view is looked up again at each step, so a null button or a missing view only
    // skips that update.
    generateBtn?.findViewById<TextView>(R.id.mGenerateBtnTv)?.text = if (noNeedSteps) {
        e.h("正在分析您的输入...", "Analyzing...")
    } else {
        e.h("正在分析...", "Analyzing...")
    }

    delay(10000L)

    generateBtn?.findViewById<TextView>(R.id.mGenerateBtnTv)?.text = if (noNeedSteps) {
        e.h("正在搭建内容框架...", "Processing...")
    } else {
        e.h("正在处理...", "Processing...")
    }

    delay(10000L)

    generateBtn?.findViewById<TextView>(R.id.mGenerateBtnTv)?.text = if (noNeedSteps) {
        e.h("正在为您进行生成...", "Generating...")
    } else {
        e.h("正在生成...", "Generating...")
    }
}
