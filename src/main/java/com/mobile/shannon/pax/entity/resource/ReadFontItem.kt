/*
 * Holds a type string and a name string as read-only values, compared by value because it is a
 * data class.
 */
package com.mobile.shannon.pax.entity.resource

data class ReadFontItem(val type: String, val name: String)
