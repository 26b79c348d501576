/*
 * Lets callers subclass a countdown with abstract callbacks. An inner platform timer forwards each
 * onTick and onFinish to the abstract methods here, and start and cancel pass straight through to
 * it.
 */
package com.example.peibei.ui.weight;

/**
 * Counts down like android.os.CountDownTimer, to which it hands the work: onTick every interval
 * and onFinish at the end, both on the thread that created the timer. cancel() stops it.
 */
public abstract class CountDownTimer {

    private final android.os.CountDownTimer timer;

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        timer = new android.os.CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountDownTimer.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                CountDownTimer.this.onFinish();
            }
        };
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final CountDownTimer start() {
        timer.start();
        // Returning this lets construction and start be chained, as in new Sub(60000,
        // 1000).start().
        return this;
    }

    public final void cancel() {
        timer.cancel();
    }
}
