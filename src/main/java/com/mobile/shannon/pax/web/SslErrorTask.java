/*
 * Runs a deferred action on a WebView SSL error handler, chosen by taskId: 0 cancels the failing
 * load and any other id lets it proceed. A null handler is skipped. Both paths return Unit, so the
 * object can be passed wherever a Kotlin no-argument function is expected.
 */
package com.mobile.shannon.pax.web;

import android.webkit.SslErrorHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SslErrorTask implements Function0 {
    public final int taskId;
    public final SslErrorHandler handler;

    public SslErrorTask(SslErrorHandler sslErrorHandler, int i) {
        this.taskId = i;
        this.handler = sslErrorHandler;
    }

    @Override
    public final Object invoke() {
        switch (this.taskId) {
            case 0:
                SslErrorHandler sslErrorHandler = this.handler;
                if (sslErrorHandler != null) {
                    sslErrorHandler.cancel();
                }
                return Unit.INSTANCE;
            default:
                SslErrorHandler sslErrorHandler2 = this.handler;
                if (sslErrorHandler2 != null) {
                    sslErrorHandler2.proceed();
                }
                return Unit.INSTANCE;
        }
    }
}
