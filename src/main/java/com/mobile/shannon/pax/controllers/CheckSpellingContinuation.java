/*
 * Suspended state of UserSession.checkSpelling; when the awaited work finishes, invokeSuspend
 * records its outcome and calls checkSpelling again with this frame.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckSpellingContinuation extends ContinuationImpl {
    final UserSession owner;
    Object result;
    int label;
    Object L$0;

    Object L$1;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit says this call is a resume; the low bits still name the state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkSpelling(null, null, this);
    }

    public CheckSpellingContinuation(UserSession owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
