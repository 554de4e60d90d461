/*
 * Suspended state of StudyDataRepository.completeExam; invokeSuspend re-enters it with this frame
 * after the awaited value arrives.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CompleteExamContinuation extends ContinuationImpl {
    final StudyDataRepository owner;
    Object result;
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Every argument is null or false, so resumed work must take its inputs from this frame.
        return this.owner.completeExam(null, null, false, null, this);
    }

    public CompleteExamContinuation(StudyDataRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
