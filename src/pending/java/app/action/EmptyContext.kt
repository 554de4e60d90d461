/*
 * A context with no elements that acts as the identity for combining. fold returns initial, get
 * finds nothing, minusKey returns itself, and plus returns the other context unchanged.
 */
package app.action

import java.io.Serializable

object EmptyContext: CoroutineContext, Serializable {
    private const val serialVersionUID: Long = 0

    private fun readResolve(): Any = EmptyContext //确保反序列化始终返回同一实例

    //实现衍生CoroutineContext结构的函数
    override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R =
        initial

    //实现从 Key 检索元素的函数
    override operator fun get(key: ContextKey2): ContextElement? =
        null

    override fun hashCode(): Int = 0

    //实现执行CoroutineContext组合的函数
    override operator fun plus(context: CoroutineContext): CoroutineContext = context

    //实现从当前 context 中排除指定 key 的函数
    override fun minusKey(key: ContextKey2): CoroutineContext = this

    override fun toString(): String = "EmptyCoroutineContext"
}
