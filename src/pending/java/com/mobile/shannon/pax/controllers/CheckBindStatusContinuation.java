/*
 * Suspended state of UserController.checkBindStatus; invokeSuspend stores the awaited outcome and
 * calls checkBindStatus again with this frame.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckBindStatusContinuation extends ContinuationImpl {
    final UserController owner;
    Object result;
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resume; low bits keep the state index.
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkBindStatus(0L, 0, this);
    }

    public CheckBindStatusContinuation(UserController owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
