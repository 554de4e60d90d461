/*
 * Suspended state of ExamApiProvider.fetchStudyHomeData with two object slots; invokeSuspend
 * re-enters that method using this frame.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchStudyHomeDataContinuation extends ContinuationImpl {
    final ExamApiProvider owner;
    Object result;
    int label;
    Object L$0;
    Object L$1;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resume; the low bits keep the state index.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchStudyHomeData(null, this);
    }

    public FetchStudyHomeDataContinuation(ExamApiProvider owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
