/*
 * Shared payload contract with a string id and title, Java-serializable.
 */
package com.mobile.shannon.pax.entity.discover.infoflow

import java.io.Serializable

interface DiscoverItemMetadata : Serializable {
    fun id(): String
    fun title(): String
}
