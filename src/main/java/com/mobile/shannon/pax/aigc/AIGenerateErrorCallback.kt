package com.mobile.shannon.pax.aigc

/** A generation that failed (the request's error was already shown): the busy state ends. */
class AIGenerateErrorCallback(val action: Int, val resetFun: () -> Any?) : () -> Unit {
    override fun invoke() {
        resetFun()
    }
}
