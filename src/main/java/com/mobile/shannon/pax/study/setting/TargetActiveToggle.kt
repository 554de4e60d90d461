/*
 * Switches a target's active state: type 0 turns it off and any other type turns it on. The
 * activity's shared targets list is changed in place and the adapters are refreshed before the
 * request. This lets the screen update without waiting on the repository.
 */
package com.mobile.shannon.pax.study.setting

import com.mobile.shannon.pax.entity.study.LearningTarget
import kotlinx.coroutines.launch

/**
 * 目标激活处理器
 */
internal class TargetActiveToggle(
    private val activity: LearningTargetSettingActivity,
    private val type: Int
) : (LearningTarget) -> Unit {
    override fun invoke(item: LearningTarget) {
        when (type) {
            0 -> {
                activity.targets?.find { it.key == item.key }?.is_active = false
                activity.refreshAdapters()
                val key = item.key
                if (!key.isNullOrBlank()) {
                    activity.launch { updateTargetActivation(key, false) }
                }
            }
            else -> {
                // The activated target is removed and added again, which moves it to the end of
                // the targets list.
                activity.targets?.find { it.key == item.key }?.apply {
                    is_active = true
                    activity.targets?.let {
                        it.remove(this)
                        it.add(this)
                    }
                }
                activity.refreshAdapters()
                val key = item.key
                if (!key.isNullOrBlank()) {
                    activity.launch { updateTargetActivation(key, true) }
                }
            }
        }
    }
}
