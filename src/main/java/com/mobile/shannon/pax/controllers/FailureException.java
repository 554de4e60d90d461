/*
 * Throwable with a fixed message; it extends Throwable directly, so catch blocks for Exception
 * miss it.
 */
package com.mobile.shannon.pax.controllers;

public final class FailureException extends Throwable {
    private final String message = "请求server key失败";

    public FailureException() {
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
