/*
 * Serves several unrelated roles through one class, reusing three untyped slots (`first`,
 * `second`, `extra`) that each role reads with its own casts. Built with the stream constructor
 * (kind 6), it reads images: every read rewinds a buffered stream held inside `first`, then hands
 * it to header parsers or `BitmapFactory`. As an OkHttp callback, it writes a response body to a
 * file and then resumes or cancels a suspended coroutine. It also acts as a permission page
 * callback, as a URL, body and headers record (kind 5) with its own `toString`, and as an ordered
 * dependency list with cycle detection (kind 3). A method called on a holder whose slots were
 * filled for another role fails with a ClassCastException.
 */
package app.dao

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import app.bitmap.BitmapImageReader
import app.bitmap.BufferedImageInputStream
import app.common.Checks
import app.common.WrappedInputStream
import app.image.HeaderParserUtils
import app.pool.ByteArrayPool
import app.priority.PriorityDependency
import app.utils.DependencyNode
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.i_2
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionPageCallback
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.util.FileUtils2
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * `kind` only affects `toString` directly; for every other role, the types stored in the slots are
 * what make a method usable.
 */
class TaskHolder(@JvmField val kind: Int) : Callback, OnPermissionPageCallback, BitmapImageReader {
    // Generic holder fields; meaning depends on `kind`.
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var extra: Any? = null

    /**
     * Used for roles without a dedicated constructor. For `onResponse`, `first` is the
     * continuation, `second` the `PaxApplication` and `extra` the target path string.
     */
    constructor(first: Any?, second: Any?, extra: Any?, kind: Int) : this(kind) {
        this.first = first
        this.second = second
        this.extra = extra
    }

    /**
     * Both arguments are checked before any slot is set, so a null pool or parser list fails here
     * rather than later in a read.
     */
    constructor(stream: WrappedInputStream?, parsers: ArrayList<*>?, pool: ByteArrayPool?) : this(6) {
        Checks.checkNotNull(pool, "Argument must not be null")
        this.second = pool
        Checks.checkNotNull(parsers, "Argument must not be null")
        this.extra = parsers
        this.first = i_2(stream, pool)
    }

    /**
     * Kind 5 keeps the URL, the raw response bytes and the headers; only the URL and headers
     * appear in `toString`.
     */
    constructor(url: String?, networkResponse: ByteArray?, headers: Map<*, *>?) : this(5) {
        this.first = url
        this.second = networkResponse
        this.extra = headers
    }

    /**
     * `second` gathers nodes in dependency order and starts sized to the input. `extra` holds the
     * nodes on the current insertion chain and is used to detect cycles.
     */
    constructor(nodes: ArrayList<*>) : this(3) {
        this.first = nodes
        this.second = ArrayList<Any>(nodes.size)
        this.extra = HashSet<Any>(3)
    }

    @Throws(IOException::class)
    override fun getImageOrientation(): Int {
        // `reset` rewinds to the stream's mark, so type, orientation and decode can each read the
        // image header from the same starting point in any order.
        val parser = (first as i_2).b as BufferedImageInputStream
        parser.reset()
        return HeaderParserUtils.getOrientation(extra as ArrayList<*>, parser, second as ByteArrayPool)
    }

    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        val parser = (first as i_2).b as BufferedImageInputStream
        parser.reset()
        return BitmapFactory.decodeStream(parser, null, options)
    }

    override fun stopGrowingBuffers() {
        val parser = (first as i_2).b as BufferedImageInputStream
        // The mark limit is set under the stream's own lock to the size of the buffer already
        // allocated.
        synchronized(parser) {
            parser.markLimit = parser.buffer.size
        }
    }

    @Throws(IOException::class)
    override fun getImageType(): ImageHeaderParser.ImageType {
        val parser = (first as i_2).b as BufferedImageInputStream
        parser.reset()
        return HeaderParserUtils.getType(extra as ArrayList<*>, parser, second as ByteArrayPool)
    }

    override fun onDenied() {
        // `extra` must hold an `Activity` for this role, because the hint text is loaded from its
        // resources.
        SharedPrefsUtils.showToast((extra as Activity).getString(R.string.common_permission_fail_hint))
    }

    override fun onFailure(call: Call, e: IOException) {
        (first as CancellableContinuation<Unit>).cancel(null)
        Log.e("AppFunctionHelper", "Exception in writing file")
    }

    override fun onGranted() {
        // When no callback is stored, the grant is ignored; otherwise `second` must be the list of
        // permissions, and `true` is passed as the second argument.
        val callback = first as OnPermissionCallback? ?: return
        callback.onGranted(second as MutableList<String>, true)
    }

    override fun onResponse(call: Call, response: Response) {
        // The body or its source may be absent, in which case the stream is null and the
        // continuation is cancelled below.
        val inputStream = response.body?.source()?.inputStream()
        val continuation = first as CancellableContinuation<Unit>
        if (inputStream != null && response.isSuccessful) {
            // The continuation resumes normally only for a successful response whose body is
            // written out; every other path cancels it.
            if (FileUtils2.writeToFile(second as PaxApplication, extra as String, inputStream)) {
                continuation.resumeWith(Result.success(Unit))
                return
            }
            continuation.cancel(null)
            Log.e("AppFunctionHelper", "Exception in writing file")
            return
        }
        continuation.cancel(null)
        Log.e("AppFunctionHelper", "Exception in writing file")
    }

    /**
     * Builds a depth-first order in which a node's own dependencies are added before the node
     * itself, because the node receives this holder and can call back in before being appended.
     * For example, if A depends on B, adding A first adds B, giving [B, A]. If B in turn depends
     * on A, the second visit finds A already in the chain set and throws.
     */
    fun addDependency(node: DependencyNode) {
        val drawableList = second as ArrayList<DependencyNode>
        if (drawableList.contains(node)) {
            return
        }
        val result = extra as HashSet<DependencyNode>
        if (result.contains(node)) {
            throw IllegalStateException("Cyclic dependency chain found: $result")
        }
        result.add(node)
        node.addDependency(this)
        result.remove(node)
        // This is checked again because the recursive call may already have placed the node in the
        // list.
        if (drawableList.contains(node)) {
            return
        }
        // Nodes of a `PriorityDependency` type jump to the front of the list instead of following
        // their dependencies.
        if (PriorityDependency::class.java.isAssignableFrom(node.javaClass)) {
            drawableList.add(0, node)
        } else {
            drawableList.add(node)
        }
    }

    override fun toString(): String = when (kind) {
        5 -> String.format("<UrlConnectionConfigure url=%s headers=%s>", first as String?, extra as Map<*, *>?)
        else -> super.toString()
    }
}
