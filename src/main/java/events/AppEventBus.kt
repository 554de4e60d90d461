package events

/** The app's event bus: EventBus. */
typealias AppEventBus = org.greenrobot.eventbus.EventBus
