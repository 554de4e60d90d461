/*
 * Carries one input condition's title, hint, required flag, optional choices with icons, input
 * limit and input type; only hint and result are mutable.
 */
package com.mobile.shannon.pax.aigc

import android.text.InputType

data class ConditionData(
    val title: String?,
    var hint: String? = null,
    val required: Boolean,
    val choices: List<String>? = null,
    val defaultChoice: String? = null,
    val choiceIcons: List<Int>? = null,
    val inputLimit: Int = -1,
    val editTextInputType: Int = InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_CLASS_TEXT,
    val isAdvancedSetting: Boolean = false,
    var result: String? = null
)
