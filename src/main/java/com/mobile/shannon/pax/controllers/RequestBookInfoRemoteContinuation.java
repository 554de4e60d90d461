/*
 * Suspended state of BookRepository.requestBookInfoRemote; invokeSuspend re-enters that
 * eleven-argument method with this frame after the awaited value arrives.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestBookInfoRemoteContinuation extends ContinuationImpl {
    final BookRepository owner;
    Object result;
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Every argument is null or false, so the resumed call must rely on this frame.
        return this.owner.requestBookInfoRemote(null, null, null, null, null, null, null, false, null, null, null, this);
    }

    public RequestBookInfoRemoteContinuation(BookRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
