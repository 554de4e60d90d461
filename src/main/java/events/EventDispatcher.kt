package events

/** The app's event bus by the name snackbar/a_2 imports: EventBus. */
typealias EventDispatcher = org.greenrobot.eventbus.EventBus
