/*
 * Suspended state of UserController.fetchFilteredList with two object slots; invokeSuspend calls
 * fetchFilteredList again with this frame.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchFilteredListContinuation extends ContinuationImpl {
    final UserController owner;
    Object result;
    int label;
    Object L$0;

    Object L$1;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Every argument is null or zero, so the resumed call must rely on this frame.
        return this.owner.fetchFilteredList(null, null, null, null, 0, null, null, this);
    }

    public FetchFilteredListContinuation(UserController owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
