/*
 * Observable Int delegate that copies each assigned countdown value onto one of three targets. The
 * constructor used picks the target: a TextView, PhoneVerifyActivity's view e, or
 * ExamBaseActivity's count badge. kind records which one it is, and afterChange casts target back
 * by kind.
 */
package com.mobile.shannon.pax.login

import android.widget.TextView
import com.mobile.shannon.pax.study.examination.ExamBaseActivity
import com.mobile.shannon.pax.util.LanguageUtils
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ui.extensions.setGoneIf

class CountdownProperty : ObservableProperty<Int> {

    private val kind: Int

    private val target: Any

    /**
     * Starts at 60, but that value is not rendered, since afterChange runs only on later
     * assignments.
     */
    constructor(target: TextView) : super(60) {
        this.kind = 0
        this.target = target
    }

    constructor(target: PhoneVerifyActivity) : super(60) {
        this.kind = 1
        this.target = target
    }

    /**
     * Starts at 0 and writes only the bare number to countBadgeView, and skips the write when that
     * view is null.
     */
    constructor(target: ExamBaseActivity) : super(0) {
        this.kind = 2
        this.target = target
    }

    /** Sets the countdown through the delegate (the reference is LoginHelper.countDownProperties[0]). */
    fun setCountDownTime(property: KProperty<*>, value: Int) = setValue(null, property, value)

    /**
     * ObservableProperty calls this after every assignment, even one equal to the old value. With
     * newValue 42, a Chinese locale shows "42秒后可以" and other locales show "Please hold on for 42
     * seconds. "; with 0 the view is hidden.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {

        when (this.kind) {
            0 -> {
                val tv = target as TextView
                tv.setGoneIf(newValue == 0)
                tv.text = when {
                    LanguageUtils.isChinese() -> "${newValue}秒后可以"
                    else -> "Please hold on for $newValue seconds. "
                }
            }

            1 -> {
                val activity = target as PhoneVerifyActivity
                val tv = activity.getBinding().e
                tv.setGoneIf(newValue == 0)
                tv.text = when {
                    LanguageUtils.isChinese() -> "${newValue}秒后可以"
                    else -> "Please hold on for $newValue seconds. "
                }
            }

            else -> {
                (target as ExamBaseActivity).countBadgeView?.text = newValue.toString()
            }
        }
    }
}
