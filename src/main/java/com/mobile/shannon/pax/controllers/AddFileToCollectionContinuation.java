/*
 * Suspended state of WorkDocManager.addFileToCollection; invokeSuspend re-enters that method with
 * this frame once the awaited value arrives.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AddFileToCollectionContinuation extends ContinuationImpl {
    final WorkDocManager owner;
    Object result;
    int label;
    Object L$0;

    Object L$1;

    Object L$2;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resume; low bits keep the state index.
        this.label |= Integer.MIN_VALUE;
        return this.owner.addFileToCollection(null, null, this);
    }

    public AddFileToCollectionContinuation(WorkDocManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
