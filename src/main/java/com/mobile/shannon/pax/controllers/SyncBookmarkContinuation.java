/*
 * Suspended state of UserSession.syncBookmark; invokeSuspend records the awaited outcome and
 * re-enters syncBookmark with this frame.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncBookmarkContinuation extends ContinuationImpl {
    final UserSession owner;
    /**
     * Value passed in on resume, read after re-entry.
     */
    Object result;
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncBookmark(null, this);
    }

    public SyncBookmarkContinuation(UserSession owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
