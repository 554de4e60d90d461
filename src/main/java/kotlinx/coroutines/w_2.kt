package kotlinx.coroutines

/** The coroutine builder under its obfuscated name: q starts block on the global scope. */
object w_2 {
    @JvmStatic
    fun q(block: suspend CoroutineScope.() -> Unit) = GlobalScope.launch(block = block)
}
