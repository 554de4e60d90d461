/*
 * Suspend lambda base built on the stdlib restricted continuation; it reports two parameters and
 * prints either as a lambda or as a running continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * Suspend lambda base with a fixed arity of two.
 */
public abstract class ArityLambda(completion: Continuation<Any?>?) :
    RestrictedContinuationImpl(completion), FunctionBase<Any?> {

    public override val arity: Int = 2
    /**
     * A null completion marks the unbound lambda object, so it prints its signature.
     */
    public override fun toString(): String = if (completion == null)
        Reflection.renderLambdaToString(this) else super.toString()
}
