/*
 * Suspended state of WordRepository.queryWords, with four object slots; invokeSuspend re-enters
 * that method with this frame.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueryWordsContinuation extends ContinuationImpl {
    final WordRepository owner;
    Object result;
    /**
     * State index; the sign bit is set each time the frame resumes.
     */
    int label;
    Object L$0;

    Object L$1;

    Object L$2;

    Object L$3;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.queryWords(null, this);
    }

    public QueryWordsContinuation(WordRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
