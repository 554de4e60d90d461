/*
 * Suspended state of WorkDocManager.createLocalDoc, with four object slots; invokeSuspend resumes
 * it by calling createLocalDoc with this frame.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateLocalDocContinuation extends ContinuationImpl {
    final WorkDocManager owner;
    Object result;
    int label;
    Object L$0;

    Object L$1;

    Object L$2;

    Object L$3;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit flags a resume; the remaining bits hold the state index.
        this.label |= Integer.MIN_VALUE;
        return this.owner.createLocalDoc(null, null, this);
    }

    public CreateLocalDocContinuation(WorkDocManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
