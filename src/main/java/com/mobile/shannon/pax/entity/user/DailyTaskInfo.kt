package com.mobile.shannon.pax.entity.user

/**
 * One daily task: its key (as daily_task/complete reports it), what to do, the Pitaya power it
 * gives and whether it is done today.
 */
data class DailyTaskInfo(val task: String, val title: String?, val points: Int, val completed: Boolean)
