/*
 * Suspended state of UserSession.verifyWithCallbacks with three object slots; invokeSuspend
 * re-enters that method using this frame.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VerifyWithCallbacksContinuation extends ContinuationImpl {
    final UserSession owner;
    Object result;
    int label;
    Object L$0;

    Object L$1;

    Object L$2;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit flags a resume; the low bits keep the state index to continue from.
        this.label |= Integer.MIN_VALUE;
        return this.owner.verifyWithCallbacks(null, null, null, this);
    }

    public VerifyWithCallbacksContinuation(UserSession owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
