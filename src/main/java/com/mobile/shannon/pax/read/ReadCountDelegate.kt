package com.mobile.shannon.pax.read

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** One of a reader's counters (0 share, 1 collect, 2 comment, 3 review words), held per reader. */
class ReadCountDelegate(private val activity: ReadBaseActivity, private val index: Int) : ReadWriteProperty<ReadBaseActivity, Int> {
    private var count = 0

    override fun getValue(thisRef: ReadBaseActivity, property: KProperty<*>): Int = count

    override fun setValue(thisRef: ReadBaseActivity, property: KProperty<*>, value: Int) {
        count = value
    }
}
