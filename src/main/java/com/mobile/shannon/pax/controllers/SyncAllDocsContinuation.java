/*
 * Suspended state of WorkDocManager.syncAllDocs with two object slots; invokeSuspend calls
 * syncAllDocs again using this frame.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncAllDocsContinuation extends ContinuationImpl {
    final WorkDocManager owner;
    Object result;
    int label;
    Object L$0;

    Object L$1;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit flags a resume; the low bits keep the state index.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncAllDocs(null, this);
    }

    public SyncAllDocsContinuation(WorkDocManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
