package com.mobile.shannon.pax.login

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Starts at true, so the button stays disabled until the value turns false and the other field
 * (confirm for kind 0, password otherwise) is non-empty.
 */
class ResetButtonObserver(
    val activity: ResetPasswordActivity,
    val kind: Int
) : ObservableProperty<Boolean>(true) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        when (kind) {
            0 -> activity.getBinding().f.setEnabled(
                !newValue && !activity.mConfirmPasswordIsEmpty
            )

            else -> activity.getBinding().f.setEnabled(
                !newValue && !activity.mPasswordIsEmpty
            )
        }
    }
}
