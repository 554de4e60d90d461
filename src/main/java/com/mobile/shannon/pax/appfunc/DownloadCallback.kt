package com.mobile.shannon.pax.appfunc

/** The progress callback of a download whose caller shows no progress: it does nothing. */
class DownloadCallback : (Long, Long, Boolean) -> Unit {
    override fun invoke(read: Long, total: Long, done: Boolean) {
    }
}
