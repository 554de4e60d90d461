/*
 * Suspended state of StudyDataRepository.submitTranslationExercise; invokeSuspend re-enters it
 * with this frame after the awaited value arrives.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitTranslationExerciseContinuation extends ContinuationImpl {
    final StudyDataRepository owner;
    Object result;
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // All three arguments are null, so the resumed call has to rely on this frame.
        return this.owner.submitTranslationExercise(null, null, null, this);
    }

    public SubmitTranslationExerciseContinuation(StudyDataRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
