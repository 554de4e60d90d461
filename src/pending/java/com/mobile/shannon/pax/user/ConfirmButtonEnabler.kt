/*
 * A Boolean property delegate that disables the owning dialog's confirm button when the value
 * becomes true and enables it when the value becomes false.
 */
package com.mobile.shannon.pax.user

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ConfirmButtonEnabler(initialDelayMillis: Boolean,
                           initialSize: Boolean,
                           private val fragment: SmsCodeVerifyDialogFragment) :
    ObservableProperty<Boolean>(initialSize) {
    // 验证码为空时禁用确认按钮
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // This runs only on assignment, never for the initial value, so mConfirmBtn must already
        // be set before the property is first written.
        fragment.mConfirmBtn.isEnabled = !newValue
    }
}
