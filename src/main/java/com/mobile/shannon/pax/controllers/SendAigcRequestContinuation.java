/*
 * Suspended state of UserSession.sendAigcRequest with two object slots; invokeSuspend re-enters
 * that method with this frame.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendAigcRequestContinuation extends ContinuationImpl {
    final UserSession owner;
    Object result;
    int label;
    Object L$0;

    Object L$1;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resume; the low bits keep the state index.
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendAigcRequest(null, null, this);
    }

    public SendAigcRequestContinuation(UserSession owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
