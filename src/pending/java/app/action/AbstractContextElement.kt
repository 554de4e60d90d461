/*
 * Base for a context element that is its own one-item context. fold applies operation once, and
 * lookup, removal and combination are delegated to l_2 with this element.
 */
package app.action

// 以给定 key 构造的上下文元素基类
abstract class AbstractContextElement(override val key: ContextKey2) : ContextElement {
    //返回从 initial 开始并顺序累加当前和此上下文元素的结果。
    override fun <R> fold(initial: R, operation: (R, ContextElement) -> R):R{
        return operation(initial, this)
    }
    //按键获取元素
    override fun get(key: ContextKey2): ContextElement? {
        return kotlin.collections.l_2.e(this, key)
    }
    //根据提供的键删除一个元素。
    override fun minusKey(key: ContextKey2): CoroutineContext {
        return kotlin.collections.l_2.j(this, key)
    }
    //执行与提供的上下文合并
    override fun plus(context: CoroutineContext): CoroutineContext {
        return kotlin.collections.l_2.l(this, context)
    }
}
