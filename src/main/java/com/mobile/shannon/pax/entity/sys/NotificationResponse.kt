package com.mobile.shannon.pax.entity.sys

/**
 * Answer to a notice removal; no caller reads a member.
 */
class NotificationResponse
