/*
 * Suspended state of StudyDataRepository.fetchTranslationExerciseById; invokeSuspend re-enters it
 * with this frame after the awaited value arrives.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchTranslationExerciseByIdContinuation extends ContinuationImpl {
    final StudyDataRepository owner;
    Object result;
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Arguments are zero and null, so on resume the method must work from this frame's fields.
        return this.owner.fetchTranslationExerciseById(0, null, null, this);
    }

    public FetchTranslationExerciseByIdContinuation(StudyDataRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
