package global

/**
 * Process-wide state set at startup. networkState: 0 connected, 1 not connected, -1 not yet known;
 * AppStartupCoroutine sets it, NetworkStateCallback keeps it current.
 */
object AppGlobals {
    @JvmField
    var networkState: Int = -1
}
