package eventbus

/** greenrobot's event bus, under the name DialogAction imports. */
typealias EventBus = org.greenrobot.eventbus.EventBus
