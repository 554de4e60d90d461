/*
 * Suspended state of UserSession.unbindEmail; invokeSuspend saves the awaited outcome and calls
 * unbindEmail again with this frame.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UnbindEmailContinuation extends ContinuationImpl {
    final UserSession owner;
    Object result;
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // A null argument is passed, so resumed work uses this frame.
        return this.owner.unbindEmail(null, this);
    }

    public UnbindEmailContinuation(UserSession owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
