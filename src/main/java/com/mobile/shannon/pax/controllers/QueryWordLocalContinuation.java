/*
 * Suspended state of WordRepository.queryWordLocal; invokeSuspend saves the awaited outcome and
 * calls queryWordLocal again with this frame.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueryWordLocalContinuation extends ContinuationImpl {
    final WordRepository owner;
    Object result;
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resume; the low bits keep the state index.
        this.label |= Integer.MIN_VALUE;
        return this.owner.queryWordLocal(null, this);
    }

    public QueryWordLocalContinuation(WordRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
