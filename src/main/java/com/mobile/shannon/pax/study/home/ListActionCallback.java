/*
 * Callback pair for the two outcomes of a list action: confirm or cancel.
 */
package com.mobile.shannon.pax.study.home;

public interface ListActionCallback {
    void onConfirm();

    void onCancel();
}
