/*
 * Suspended state of BookRepository.requestPaperCheck; invokeSuspend stores the awaited outcome
 * and calls requestPaperCheck again with this frame.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestPaperCheckContinuation extends ContinuationImpl {
    final BookRepository owner;
    Object result;
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Zeros and null fill the arguments, so resumed work must use this frame.
        return this.owner.requestPaperCheck(0L, 0, 0, null, this);
    }

    public RequestPaperCheckContinuation(BookRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
