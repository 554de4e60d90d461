/*
 * Packs several two-argument bodies into one Function2, with the branch fixed by the kind given at
 * construction. Kind 0 works as a fold step that joins element strings. Kind 1 works as a fold
 * step that merges an element into an accumulated context and places any ContinuationInterceptor
 * first. Kind 3 builds a context from MainDispatcher.dispatcher, wraps p1 in a
 * SyncEventContinuation and hands both to a new l1_2 through G.
 */
package app.action

import android.view.View
import com.mobile.shannon.pax.floatball.FloatWritingView
import com.mobile.shannon.pax.floatball.SyncEventContinuation
import com.mobile.shannon.pax.widget.contextmenu.WrapperView
import dispatch.MainDispatcher
import kotlinx.coroutines.f0_2
import kotlinx.coroutines.l1_2
import kotlinx.coroutines.w_2

class ContextCombiner(@JvmField val kind:Int):Function2<Any?,Any?,Any?> {
    // 按 kind 选择要执行的函数体
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            // 拼接上下文元素的字符串表示
            0 -> return p1.let {
                it as String
                val element = p2 as ContextElement
                // For example, folding X then Y from "" yields "X" and then "X, Y".
                if (it.isEmpty()) element.toString() else "$it, $element"
            }

            // 合并两个上下文
            1 -> return p1.let {
                it as CoroutineContext
                val p21 = p2 as ContextElement
                var result: CoroutineContext = p21
                // Any element with the same key is dropped first, so p21 replaces it. If nothing
                // else remains, p21 alone is the result.
                val removed = it.minusKey(p21.key)
                if (removed === EmptyContext)
                    result
                else {
                    //集合中若不包含key为ContinuationInterceptor类型的元素返回一个新集合
                    val interceptor =
                        removed[ContinuationInterceptor] as ContinuationInterceptor? ?: return CombinedContext(
                            p21,
                            removed
                        )
                    val left = removed.minusKey(ContinuationInterceptor)
                    if (left === EmptyContext) CombinedContext(interceptor, result) else CombinedContext(
                        interceptor, CombinedContext(p21, left)
                    )
                }
            }

            2 -> return p1.let {
                p1 as Int
                p2 as String
                Unit
            }

            // 协同程序建构器
            3 -> return p1.let {
                p2 as String
                val wrapView = FloatWritingView.initMarker
                val k = f0_2.a
                val n: CoroutineContext = MainDispatcher.dispatcher
                val current = SyncEventContinuation(
                    it,
                    null
                )
                val combined = w_2.g(EmptyContext, n, true) // 获取协程的上下文
                val default =
                    f0_2.a
                val newContext =
                    if (combined !== default && combined[ContinuationInterceptor] == null) combined.plus(
                        default
                    ) else combined  //将两个CoroutineContext合并为一个
                val default2 = l1_2(newContext, true)
                default2.G(1, default2, current)
                Unit
            }

            4 -> return p1.let {
                p2 as String
                val wrapView = FloatWritingView.initMarker
                Unit
            }

            5 -> return p1.let {
                it as View
                p2 as Int
                val wrapView = WrapperView.initMarker
                Unit
            }

            else -> return p1.let {
                it as View
                p2 as Int
                val wrapView = WrapperView.initMarker
                Unit
            }
        }
    }
}
