package com.mobile.shannon.pax.user.bind

import com.mobile.shannon.pax.databinding.ActivityBindPhoneBinding

/**
 * The lazy values of BindPhoneActivity, by kind: 0 the extra BIND_TYPE ("BIND" or "UNBIND"), 1 the
 * extra SHOW_SKIP (shows the skip text instead of the back button), 2 THIRD_BIND_KEY and 3
 * THIRD_LOGIN_TAG (set when a third-party account needs a phone), 4 the view binding.
 */
class BindPhoneArgumentLazy<T>(private val activity: BindPhoneActivity, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> activity.intent.getStringExtra("BIND_TYPE") ?: ""
        1 -> activity.intent.getBooleanExtra("SHOW_SKIP", false)
        2 -> activity.intent.getStringExtra("THIRD_BIND_KEY") ?: ""
        3 -> activity.intent.getStringExtra("THIRD_LOGIN_TAG") ?: ""
        else -> ActivityBindPhoneBinding.inflate(activity.layoutInflater)
    } as T
}
