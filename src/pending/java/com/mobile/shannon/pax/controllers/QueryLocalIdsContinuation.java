/*
 * Suspended state of WorkDocManager.queryLocalIds; invokeSuspend records the awaited outcome and
 * re-enters queryLocalIds with this frame.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueryLocalIdsContinuation extends ContinuationImpl {
    final WorkDocManager owner;
    Object result;
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resume; low bits keep the state index.
        this.label |= Integer.MIN_VALUE;
        return this.owner.queryLocalIds(null, this);
    }

    public QueryLocalIdsContinuation(WorkDocManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
