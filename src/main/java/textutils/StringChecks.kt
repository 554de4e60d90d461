package textutils

/** String checks, as DeviceIdTask names them. */
typealias StringChecks = util.StringUtils
