/*
 * Stand-in for cn.iwgang.countdownview.CountdownView, written for this project from the app's
 * calls (the library is not served). A TextView showing a time as two two-digit fields:
 * minutes:seconds in 99 mode (minutes up to 99), hours:minutes otherwise. start counts it down
 * on the main thread until 0 and then tells the end listener.
 */
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CountdownView extends TextView {

    private static final long TICK = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = this::tick;
    private boolean is99Mode;
    private boolean running;
    /** The elapsedRealtime at which a running count reaches 0. */
    private long endTime;
    /** The time last shown. */
    private long remainTime;
    private OnCountdownEndListener onCountdownEndListener;

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateShow(0);
    }

    public void set99Mode(boolean is99Mode) {
        this.is99Mode = is99Mode;
        updateShow(remainTime);
    }

    /** Shows ms; while stopped it is also the remaining time. */
    public void updateShow(long ms) {
        remainTime = ms;
        long first = is99Mode ? Math.min(99, ms / 60000) : ms / 3600000;
        long second = is99Mode ? ms / 1000 % 60 : ms / 60000 % 60;
        setText(String.format(Locale.US, "%02d:%02d", first, second));
    }

    /** Counts down from ms, showing the time left. */
    public void start(long ms) {
        handler.removeCallbacks(ticker);
        endTime = SystemClock.elapsedRealtime() + ms;
        running = true;
        tick();
    }

    /** Stops the count where it is; getRemainTime keeps the time left. */
    public void stop() {
        if (running) {
            long left = getRemainTime();
            running = false;
            handler.removeCallbacks(ticker);
            updateShow(left);
        }
    }

    public boolean isStop() {
        return !running;
    }

    public long getRemainTime() {
        return running ? Math.max(0, endTime - SystemClock.elapsedRealtime()) : remainTime;
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        this.onCountdownEndListener = onCountdownEndListener;
    }

    private void tick() {
        long left = Math.max(0, endTime - SystemClock.elapsedRealtime());
        updateShow(left);
        if (left > 0) {
            handler.postDelayed(ticker, Math.min(left, TICK));
            return;
        }
        running = false;
        if (onCountdownEndListener != null) {
            onCountdownEndListener.onEnd(this);
        }
    }
}
