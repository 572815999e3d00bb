/*
 * Advances the clock display by one tick and schedules the next one on the clock's handler, until
 * the clock is stopped.
 */
package org.ralvoto.dialer.widget;

import android.os.SystemClock;

import org.ralvoto.dialer.core.Prefs;

final class DigitalClockTickRunnable implements Runnable {
    DigitalClock clock;

    DigitalClockTickRunnable(DigitalClock digitalclock)
    {
        clock = digitalclock;
    }

    @Override
    public void run()
    {
        long time;
        // A stopped clock posts no further tick, which ends the cycle.
        if(!clock.stopped)
        {
            time = System.currentTimeMillis();
            // Shown time is the base time plus time elapsed since start. For example, a base time
            // of 60000 and 1500 ms elapsed give 61500.
            Prefs.lastUpdated = (clock.baseTime + time) - clock.startTime;
            clock.calendar.setTimeInMillis(Prefs.lastUpdated);
            clock.setText(clock.formatTime(clock.calendar));
            clock.invalidate();
            long next = SystemClock.uptimeMillis();
            // Rounds up to the next multiple of 100 ms of uptime. For example, 12345 gives 12400;
            // an exact 12300 also gives 12400, a full 100 ms later.
            next = 100L - next % 100L + next;
            clock.handler.postAtTime(clock.tickRunnable, next);
        }
    }
}
