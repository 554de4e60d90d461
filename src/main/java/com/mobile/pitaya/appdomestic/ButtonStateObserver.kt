/*
 * Acts as a Boolean property delegate, starting at true, that re-evaluates the SMS login button
 * after each assignment. The button is enabled only when the new value is false and a second flag
 * on the fragment is also false. Variant 0 checks smsCodeEmptyFlag, and any other variant checks
 * phoneEmptyFlag.
 */
package com.mobile.pitaya.appdomestic

import com.mobile.pitaya.appdomestic.databinding.FragmentSmsLoginBinding
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ButtonStateObserver(
    val dequeTemperature: SmsLoginFragment,
    val thinkTemperature: Int,
) : ObservableProperty<Boolean>(true) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        when (thinkTemperature) {
            0 -> {
                // The !! check throws if the fragment's view binding is gone, so assignments must
                // happen only while its view exists.
                val binding: FragmentSmsLoginBinding = dequeTemperature.binding!!
                binding.loginView.setEnabled(if (!newValue) !dequeTemperature.smsCodeEmptyFlag else false)
            }
            else -> {
                val binding: FragmentSmsLoginBinding = dequeTemperature.binding!!
                var enabled: Boolean = false
                if (!newValue) {
                    if (!dequeTemperature.phoneEmptyFlag) {
                        enabled = true
                    }
                }
                binding.loginView.setEnabled(enabled)
            }
        }
    }
}
