package com.mobile.shannon.pax.util;

import android.os.CountDownTimer;

public final class TickCountDownTimer extends CountDownTimer {
    public static final int DEFAULT_STATE = 0;
    public final TimerListener listener;

    public TickCountDownTimer(long millisInFuture, TimerListener timerListener) {
        // Fixed 1000 ms interval, so onTick reports the remaining time about once per second.
        super(millisInFuture, 1000L);
        this.listener = timerListener;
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
