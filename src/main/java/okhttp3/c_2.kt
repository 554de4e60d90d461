package okhttp3

import com.mobile.shannon.pax.util.ProgressResponseBody
import okio.ForwardingSource
import okio.Source

/**
 * The program's own source under this name (not a class of OkHttp): the upstream of a
 * ProgressResponseBody that has no listener, read as it is.
 */
class c_2(val body: ProgressResponseBody, delegate: Source) : ForwardingSource(delegate)
