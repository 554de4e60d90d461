/*
 * Suspended state of UserSession.bindPhone, with one object slot; invokeSuspend resumes it by
 * calling bindPhone again with this frame.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BindPhoneContinuation extends ContinuationImpl {
    final UserSession owner;
    Object result;
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // With null arguments, resumed work must rely on the fields held in this frame.
        return this.owner.bindPhone(null, null, this);
    }

    public BindPhoneContinuation(UserSession owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
