package com.mobile.pitaya.appdomestic

import com.mobile.shannon.pax.entity.event.RequestDrawOverLaysEvent
import org.greenrobot.eventbus.EventBus

/**
 * Dialog button actions, by kind. 16: the float ball's permission dialog confirmed; the main
 * screen asks for drawing over other apps, and request code 11111 brings it back to the float
 * ball.
 */
class DialogCallbacks(val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            16 -> EventBus.getDefault().post(RequestDrawOverLaysEvent(11111))
        }
    }
}
