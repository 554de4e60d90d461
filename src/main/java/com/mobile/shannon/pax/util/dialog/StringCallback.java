/*
 * Single-method callback that receives one submitted text string.
 */
package com.mobile.shannon.pax.util.dialog;

public interface StringCallback {
    void onInputSubmitted(String text);
}
