/*
 * Exception that carries a numeric response code and optional message, source and API strings,
 * with the wrapped failure as its cause; toString prints all four fields.
 */
package com.mobile.shannon.base.service;

public final class ResponseThrowable extends Exception
{
    public ResponseThrowable(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }
    
    private int code;
    private String message;
    private String source;
    private String api;
    
    public final int getCode() {
        return this.code;
    }
    
    public final void setMessage(String str) {
        this.message = str;
    }
    
    /**
     * Returns only the stored message field and never the cause's message, so it is null after the
     * two-argument constructor until setMessage is called.
     */
    @Override
    public final String getMessage() {
        return this.message;
    }
    
    public final String getSource() {
        return this.source;
    }
    
    public final String getApi() {
        return this.api;
    }
    
    public ResponseThrowable(Exception exc, int code, String message, String source, String api) {
        this(exc, code);
        this.message = message;
        this.source = source;
        this.api = api;
    }
    
    @Override
    public final String toString()
    {
        final int code = this.code;
        final String message = this.message;
        final String source = this.source;
        final String api = this.api;
        return "ResponseThrowable(code=" + code + ", message=" + message + ", source=" + source + ", api=" + api + ")";
    }
}
