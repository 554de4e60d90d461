/*
 * Observable Boolean delegate, starting as true, that recomputes whether mBindBtn is enabled after
 * each change. Type 0 combines the new value with smsCodeIsEmpty, and other types use
 * phoneIsEmpty.
 */
package com.mobile.shannon.pax.user.bind

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * 确认按钮 是否可以点击 可观察属性
 */
class ButtonEnabledProperty(val fragment: BindPhoneFragment, type: Int) : ObservableProperty<Boolean>(true) {

    private val type: Int

    init {
        this.type = type
    }

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (type == 0) {
            // The button is enabled only when both fields are non-empty. For example, newValue
            // false with smsCodeIsEmpty true leaves it disabled.
            fragment.binding!!.mBindBtn.isEnabled = !newValue && !fragment.smsCodeIsEmpty
        } else {
            fragment.binding!!.mBindBtn.isEnabled = !newValue && !fragment.phoneIsEmpty
        }
    }
}
