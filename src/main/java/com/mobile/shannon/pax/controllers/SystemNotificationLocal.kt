/*
 * Holds notices in a copy-on-write list keyed by the id and _id pair: add inserts only pairs not
 * yet present, and update swaps in the new object for matching entries.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.SystemNotification
import java.util.concurrent.CopyOnWriteArrayList

/** The notices kept on this device, one per notice id and user (_id). */
object SystemNotificationLocal {
    val notifications = CopyOnWriteArrayList<SystemNotification>()

    fun add(notification: SystemNotification) {
        // The lock makes the check and the add one step, so two concurrent adds of the same pair
        // keep a single entry.
        synchronized(this) {
            if (notifications.none { it.id == notification.id && it._id == notification._id }) notifications.add(notification)
        }
    }

    fun update(notification: SystemNotification) {
        notifications.replaceAll { if (it.id == notification.id && it._id == notification._id) notification else it }
    }
}
