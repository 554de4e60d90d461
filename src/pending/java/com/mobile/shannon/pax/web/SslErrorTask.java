package com.mobile.shannon.pax.web;

import android.webkit.SslErrorHandler;

public final class SslErrorTask implements k6.a_2 {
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
                return z5.l_2.a;
            default:
                SslErrorHandler sslErrorHandler2 = this.handler;
                if (sslErrorHandler2 != null) {
                    sslErrorHandler2.proceed();
                }
                return z5.l_2.a;
        }
    }
}
