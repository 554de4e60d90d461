/*
 * Suspended state of BookRepository.requestReadSearch; invokeSuspend re-enters that
 * eleven-argument method with this frame once the awaited value arrives.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestReadSearchContinuation extends ContinuationImpl {
    final BookRepository owner;
    Object result;
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Every argument is null, so the resumed call must rely on this frame's fields.
        return this.owner.requestReadSearch(null, null, null, null, null, null, null, null, null, null, null, this);
    }

    public RequestReadSearchContinuation(BookRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
