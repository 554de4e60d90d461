/*
 * Suspended state of UserSession.fetchPagedItems; invokeSuspend records the awaited outcome and
 * calls fetchPagedItems again with this frame.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchPagedItemsContinuation extends ContinuationImpl {
    final UserSession owner;
    Object result;
    /**
     * State index; its sign bit is set on each resume.
     */
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchPagedItems(null, 0, 0, null, this);
    }

    public FetchPagedItemsContinuation(UserSession owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
