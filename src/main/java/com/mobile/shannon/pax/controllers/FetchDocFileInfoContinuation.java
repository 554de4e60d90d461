/*
 * Suspended state of WorkDocManager.fetchDocFileInfo; invokeSuspend re-enters that method with
 * this frame once the awaited value is ready.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchDocFileInfoContinuation extends ContinuationImpl {
    final WorkDocManager owner;
    Object result;
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // A zero id and a null argument are passed, so the resumed call depends on this frame.
        return this.owner.fetchDocFileInfo(0L, null, this);
    }

    public FetchDocFileInfoContinuation(WorkDocManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
