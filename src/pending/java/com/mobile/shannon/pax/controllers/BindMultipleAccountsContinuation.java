/*
 * Suspended state of UserController.bindMultipleAccounts with three object slots; invokeSuspend
 * re-enters that method using this frame.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BindMultipleAccountsContinuation extends ContinuationImpl {
    final UserController owner;
    Object result;
    int label;
    Object L$0;

    Object L$1;

    Object L$2;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // All six arguments are null, so the resumed call must draw on this frame's fields.
        return this.owner.bindMultipleAccounts(null, null, null, null, null, null, this);
    }

    public BindMultipleAccountsContinuation(UserController owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
