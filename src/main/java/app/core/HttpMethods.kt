package app.core

/** Which HTTP methods may carry a body (all but GET and HEAD). */
object HttpMethods {
    fun permitsRequestBody(method: String): Boolean = !(method == "GET" || method == "HEAD")
}
