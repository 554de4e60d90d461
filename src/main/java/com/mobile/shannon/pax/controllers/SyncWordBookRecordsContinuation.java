/*
 * Suspended state of StudyDataRepository.syncWordBookRecords; invokeSuspend re-enters that method
 * with this frame after the awaited value arrives.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncWordBookRecordsContinuation extends ContinuationImpl {
    final StudyDataRepository owner;
    Object result;
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resume; the low bits keep the state index.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncWordBookRecords(null, this);
    }

    public SyncWordBookRecordsContinuation(StudyDataRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
