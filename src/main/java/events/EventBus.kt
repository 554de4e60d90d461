package events

/** The app's event bus under the name its document store calls: getInstance() is EventBus's default bus. */
object EventBus {
    fun getInstance(): org.greenrobot.eventbus.EventBus = org.greenrobot.eventbus.EventBus.getDefault()
}
