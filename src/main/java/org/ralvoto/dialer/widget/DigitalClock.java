package org.ralvoto.dialer.widget;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Call timer. Shows baseTime plus the time elapsed since start() as mm:ss (h:mm:ss from one hour
 * on), ticking every 100 ms on the handler's thread until stop().
 */
public class DigitalClock extends TextView {

    volatile boolean ready = false;
    volatile boolean stopped = true;
    long startTime;
    long baseTime = 0;
    Calendar calendar;
    Runnable tickRunnable;
    Handler handler;

    public DigitalClock(Context context) {
        super(context);
        init();
    }

    public DigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        handler = new DigitalClockHandler(this);
        tickRunnable = new DigitalClockTickRunnable(this);
        initClock();
        ready = true;
    }

    /**
     * The elapsed time is kept as a UTC instant, so its fields read as hours, minutes and seconds.
     */
    void initClock() {
        if (calendar == null) {
            calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        }
    }

    CharSequence formatTime(Calendar c) {
        return DateFormat.format(c.get(Calendar.HOUR_OF_DAY) > 0 ? "k:mm:ss" : "mm:ss", c);
    }

    public void start() {
        stopped = false;
        new DigitalClockThread(this).start();
    }

    public void stop() {
        stopped = true;
        handler.removeCallbacks(tickRunnable);
    }

    /**
     * Back to zero: the base time is cleared and 00:00 is shown.
     */
    public void reset() {
        baseTime = 0;
        startTime = System.currentTimeMillis();
        calendar.setTimeInMillis(0);
        setText(formatTime(calendar));
    }

    public void setBaseTimeInMillis(long base) {
        baseTime = base;
    }
}
