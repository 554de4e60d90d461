/*
 * Suspended state of WorkDocManager.refreshFileMeta with two object slots; invokeSuspend re-enters
 * that method using this frame.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshFileMetaContinuation extends ContinuationImpl {
    final WorkDocManager owner;
    Object result;
    int label;
    Object L$0;

    Object L$1;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // A zero id and null arguments are passed, so resumed work must use this frame.
        return this.owner.refreshFileMeta(0L, null, null, this);
    }

    public RefreshFileMetaContinuation(WorkDocManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
