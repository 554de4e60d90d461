/*
 * Suspended state of StudyDataRepository.loadExampleSentenceWordBooks, which takes only a
 * continuation; it has two object slots alongside the state index.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadExampleSentenceWordBooksContinuation extends ContinuationImpl {
    final StudyDataRepository owner;
    Object result;
    int label;
    Object L$0;

    Object L$1;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resume; low bits keep the state index.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadExampleSentenceWordBooks(this);
    }

    public LoadExampleSentenceWordBooksContinuation(StudyDataRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
