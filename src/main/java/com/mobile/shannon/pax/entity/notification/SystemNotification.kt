package com.mobile.shannon.pax.entity.notification

/** A system notice under the package its dispatcher imports it from (entity/SystemNotification). */
typealias SystemNotification = com.mobile.shannon.pax.entity.SystemNotification
