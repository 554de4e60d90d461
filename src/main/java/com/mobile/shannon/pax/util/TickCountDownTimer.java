/*
 * Countdown timer that ticks once a second and forwards each tick and the finish to a
 * TimerListener. The second constructor wraps a Kotlin function as that listener, so plain lambdas
 * can drive it.
 */
package com.mobile.shannon.pax.util;

import android.os.CountDownTimer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TickCountDownTimer extends CountDownTimer {
    public static final int DEFAULT_STATE = 0;
    public final TimerListener listener;

    public TickCountDownTimer(long millisInFuture, TimerListener timerListener) {
        // The interval is fixed at 1000 ms, so a 5000 ms countdown reports roughly 5000, 4000,
        // 3000 and so on before it finishes.
        super(millisInFuture, 1000L);
        this.listener = timerListener;
    }

    /** One callback for both: each tick with the time remaining, and the end with 0. */
    public TickCountDownTimer(long millisInFuture, final Function1<Long, Unit> onTick) {
        this(millisInFuture, new TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                onTick.invoke(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                onTick.invoke(0L);
            }
        });
    }

    public final void startTimer() {
        System.currentTimeMillis();
        start();
    }

    @Override
    public final void onFinish() {
        this.listener.onFinish();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        this.listener.onTick(millisUntilFinished);
    }
}
