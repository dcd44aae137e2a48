/*
 * A TextView that counts down to a fixed end time. start stores the end time and runs tick, which
 * redraws the text and posts itself again until no time is left. It then calls the listener once.
 * The tick is dropped on restart and on detach.
 */
package com.evnetia.beenovel.view.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Shows the time left as HH:MM:SS, ticking each second, and tells its listener when it reaches 0.
 */
public class CountdownView extends AppCompatTextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private OnCountdownEndListener mListener;
    private long mEndAt;
    /**
     * One Runnable instance, so that removeCallbacks can find and cancel the posted tick.
     */
    private final Runnable mTick = this::tick;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts down from millis.
     */
    public void start(long millis) {
        // elapsedRealtime is not moved by changes to the wall clock.
        mEndAt = SystemClock.elapsedRealtime() + millis;
        // Cancels a pending tick so that a restart does not run two chains.
        removeCallbacks(mTick);
        tick();
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        mListener = listener;
    }

    private void tick() {
        long left = Math.max(0, mEndAt - SystemClock.elapsedRealtime());
        // Rounds up, so 1500 ms left shows 00:00:02 and 00:00:00 appears only when the time is
        // over.
        long seconds = (left + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        if (left > 0) {
            // Posts no later than the end: with 1500 ms left it ticks at 500 ms left, shows
            // 00:00:01, and then ticks once more at 0.
            postDelayed(mTick, Math.min(1000, left));
        } else if (mListener != null) {
            mListener.onEnd(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mTick);
    }
}
