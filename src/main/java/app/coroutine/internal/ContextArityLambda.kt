@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * Suspend lambda base with a given arity that keeps its own context.
 */
public abstract class ContextArityLambda(public override val arity: Int, completion: Continuation<Any?>?) :
    InterceptedContinuation(completion), FunctionBase<Any?> {

    /**
     * Lambda text only while no completion is attached; otherwise the continuation's text.
     */
    public override fun toString(): String = if (completion == null)
        Reflection.renderLambdaToString(this) else super.toString()
}
