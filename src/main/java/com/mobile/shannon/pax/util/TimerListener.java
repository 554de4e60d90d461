/*
 * Receives the milliseconds left on each countdown tick, then one finish call.
 */
package com.mobile.shannon.pax.util;

public interface TimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();
}
