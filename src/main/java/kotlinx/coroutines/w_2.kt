package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** The coroutine builder under its obfuscated name: q starts block on the global scope. */
object w_2 {
    @JvmStatic
    fun q(block: suspend CoroutineScope.() -> Unit) = GlobalScope.launch(block = block)

    /** launch with its defaults (mask 3: the context and start not given): block starts in scope. */
    @JvmStatic
    fun m(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int) =
        scope.launch(context ?: EmptyCoroutineContext, block = block)
}
