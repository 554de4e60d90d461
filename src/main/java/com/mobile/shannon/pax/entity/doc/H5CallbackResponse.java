package com.mobile.shannon.pax.entity.doc;

/** The writing page's answer to an action sent to it: code "0" when done, else its message. */
public class H5CallbackResponse {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
