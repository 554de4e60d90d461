package i8

import org.greenrobot.eventbus.EventBus

/** EventBus under its obfuscated name: b() the default bus, e(event) posts to it. */
object d_2 {
    @JvmStatic
    fun b() = this

    fun e(event: Any) = EventBus.getDefault().post(event)
}
