/*
 * Updates the activity's mNextBtnTv on the same 2 s, 12 s, 22 s schedule as the button updater,
 * always with the longer wordings.
 */
package com.mobile.shannon.pax.aigc

import com.bumptech.glide.e
import kotlinx.coroutines.delay

internal suspend fun AIGenerateActivity.generateProgressTask() {
    delay(2000L)

    binding.mNextBtnTv.text = e.h("正在分析您的输入...", "Analyzing...")

    delay(10000L)

    binding.mNextBtnTv.text = e.h("正在搭建内容框架...", "Processing...")

    delay(10000L)

    binding.mNextBtnTv.text = e.h("正在为您进行生成...", "Generating...")
}
