package task

import java.util.concurrent.Callable
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

object TaskRunner {
    /**
     * Runs task on a pool of poolSize threads from threadFactory (idle ones end after keepAlive,
     * core ones too when coreTimeout is set) and waits for it up to timeout. A task still running
     * then gives fallback, and is interrupted when interruptOnTimeout is set. The pool is shut
     * down either way.
     */
    fun runWithTimeout(
        poolSize: Int, keepAlive: Long, keepAliveUnit: TimeUnit, threadFactory: ThreadFactory, task: Callable<*>,
        coreTimeout: Boolean, timeout: Long, timeoutUnit: TimeUnit, fallback: Any?, interruptOnTimeout: Boolean
    ): Any? {
        val pool = ThreadPoolExecutor(poolSize, poolSize, keepAlive, keepAliveUnit, LinkedBlockingQueue(), threadFactory)
        pool.allowCoreThreadTimeOut(coreTimeout)
        val future = pool.submit(task)
        return try {
            future.get(timeout, timeoutUnit)
        } catch (e: TimeoutException) {
            future.cancel(interruptOnTimeout)
            fallback
        } finally {
            pool.shutdown()
        }
    }
}
