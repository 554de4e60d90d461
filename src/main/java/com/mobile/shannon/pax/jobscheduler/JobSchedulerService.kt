package com.mobile.shannon.pax.jobscheduler

import android.app.job.JobParameters
import android.app.job.JobService

/**
 * The job the application schedules at start (id 0). It has no work of its own: the job is done
 * as soon as it starts, and a stopped job is not retried.
 */
class JobSchedulerService : JobService() {

    override fun onStartJob(params: JobParameters?): Boolean = false

    override fun onStopJob(params: JobParameters?): Boolean = false
}
