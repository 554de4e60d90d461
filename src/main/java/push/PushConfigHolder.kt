package push

/** The phone maker's push service that PaxUtils.reportMessageStats hands the message statistics to. */
object PushConfigHolder {
    val config = PushConfig()

    class PushConfig {
        fun servicePackage(): String = "com.heytap.mcs"

        fun statAction(): String = "com.heytap.mcs.action.RECEIVE_SDK_MESSAGE"
    }
}
