package com.mobile.shannon.pax.entity.user

/**
 * One daily task; no caller reads a member yet.
 */
class DailyTaskInfo
