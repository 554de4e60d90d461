package com.mobile.shannon.pax.entity.notification

/**
 * Notice counts; no caller reads a member yet.
 */
class NotificationNumInfo
