/*
 * Suspended state of UserController.clearReadResponses; with no object slots, only the state index
 * and the awaited outcome are kept across suspension.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearReadResponsesContinuation extends ContinuationImpl {
    final UserController owner;
    Object result;
    int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resume, leaving the state index in the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.clearReadResponses(null, null, this);
    }

    public ClearReadResponsesContinuation(UserController owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
