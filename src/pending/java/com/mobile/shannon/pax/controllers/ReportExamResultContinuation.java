/*
 * Suspended state of ExamApiProvider.reportExamResult; invokeSuspend re-enters that method with
 * this frame after the awaited value arrives.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReportExamResultContinuation extends ContinuationImpl {
    final ExamApiProvider owner;
    Object result;
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit flags a resume; the low bits keep the state index.
        this.label |= Integer.MIN_VALUE;
        return this.owner.reportExamResult(null, 0, null, null, null, this);
    }

    public ReportExamResultContinuation(ExamApiProvider owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
