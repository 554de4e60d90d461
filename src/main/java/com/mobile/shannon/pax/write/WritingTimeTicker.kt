/*
 * Counts the time spent writing in one-second steps on the main thread and stops with a toast once
 * the day's total reaches WRITE_TIME_MAX.
 */
package com.mobile.shannon.pax.write

import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun WritingWebActivity.writingTimeTicker() {
  launch(Dispatchers.Main) {
    delay(1000)
    writeDuration += 1000
    // Starting from 1,798,000 ms, two ticks reach 1,800,000 and the hint shows; below that, the
    // ticker schedules itself again.
    if (writeDuration >= WRITE_TIME_MAX) {
      SharedPrefsUtils.showToast(getString(R.string.today_write_time_hint))
    } else {
      writingTimeTicker()
    }
  }
}
