/*
 * Wraps a Ref.BooleanRef as a one-argument callback whose selector fixes how each call updates the
 * flag: copy a Boolean argument, copy a nullable Boolean with null as false, set true, or set
 * false whatever the argument.
 */
package com.mobile.pitaya.appdomestic

import kotlin.jvm.internal.Ref

class BooleanRefSetter(val ref: Ref.BooleanRef, val selector: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) = when (selector) {
        0 -> setFromBoolean(ref, p1)
        1 -> setFromNullableBoolean(ref, p1)
        2 -> setOnCreateResponse(ref, p1)
        3 -> setOnLocalDoc(ref, p1)
        else -> clearOnText(ref, p1)
    }
}

fun BooleanRefSetter.setFromBoolean(ref: Ref.BooleanRef, value: Any?) {
    // A null or non-Boolean argument makes this cast throw.
    ref.element = value as Boolean
}

fun BooleanRefSetter.setFromNullableBoolean(ref: Ref.BooleanRef, value: Any?) {
    ref.element = (value as Boolean?) ?: false
}

fun BooleanRefSetter.setOnCreateResponse(ref: Ref.BooleanRef, value: Any?) {
    ref.element = true
}

fun BooleanRefSetter.setOnLocalDoc(ref: Ref.BooleanRef, value: Any?) {
    ref.element = true
}

fun BooleanRefSetter.clearOnText(ref: Ref.BooleanRef, value: Any?) {
    ref.element = false
}
