package com.mobile.shannon.pax.entity.pitayaservice

/**
 * status is "open" or "close".
 */
data class SelfBuiltLibraryShareStatus(val status: String) {
    val isOpen: Boolean
        get() = status == "open"
}
