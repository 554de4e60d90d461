/*
 * Applies a number typed for the target at a given adapter position. Type 0 sets the value, sends
 * "add" and activates the target. Other types edit the value and send "update" only when it
 * changed. Text that is not an integer keeps the current value.
 */
package com.mobile.shannon.pax.study.setting

import kotlinx.coroutines.launch

/**
 * 输入处理器
 */
internal class TargetInputHandler(
    private val adapter: LearningTargetDragSortAdapter,
    private val position: Int,
    private val activity: LearningTargetSettingActivity,
    private val type: Int
) : (String) -> Unit {
    override fun invoke(input: String) {
        when (type) {
            0 -> {
                val target = adapter.data[position]
                val key = target.key
                val value = input.toIntOrNull() ?: target.target
                adapter.data[position].target = value
                if (!key.isNullOrBlank()) {
                    activity.launch { updateTargetValue(key, value, "add") }
                }
                // The matching target in activity.targets is found by key and moved to the end, as
                // on activation.
                activity.targets?.find { it.key == key }?.apply {
                    is_active = true
                    activity.targets?.let {
                        it.remove(this)
                        it.add(this)
                    }
                }
                activity.refreshAdapters()
            }
            else -> {
                val value = input.toIntOrNull() ?: adapter.data[position].target
                // An equal value skips both the refresh and the request, for example when "abc" or
                // the same number is typed.
                if (value != adapter.data[position].target) {
                    adapter.data[position].target = value
                    activity.activeAdapter?.notifyDataSetChanged()
                    val key = adapter.data[position].key
                    if (!key.isNullOrBlank()) {
                        activity.launch {
                            updateTargetValue(key, value, "update")
                        }
                    }
                }
            }
        }
    }
}
