package task

import android.content.Context
import android.net.ConnectivityManager
import java.util.concurrent.Callable

/**
 * A look-up on the context, run off the caller's thread; kind 1 is the active network's info
 * (null without a context or a network).
 */
class ContextCallable(private val context: Context?, private val kind: Int) : Callable<Any?> {
    override fun call(): Any? =
        (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo
}
