package org.ralvoto.dialer.widget;

import android.os.SystemClock;

import org.ralvoto.dialer.core.Prefs;

final class DigitalClockTickRunnable implements Runnable {
    DigitalClock itemView;

    DigitalClockTickRunnable(DigitalClock digitalclock)
    {
        itemView = digitalclock;
    }

    @Override
    public void run()
    {
        long time;
        if(!itemView.stopped)
        {
            time = System.currentTimeMillis();
            // Shown time is baseTime plus the time elapsed since startTime. For example, a base of
            // 60000 with 2500 ms elapsed shows 62500.
            Prefs.lastUpdated = (itemView.baseTime + time) - itemView.startTime;
            itemView.calendar.setTimeInMillis(Prefs.lastUpdated);
            itemView.setText(itemView.formatTime(itemView.calendar));
            itemView.invalidate();
            long next = SystemClock.uptimeMillis();
            // Rounds up to the next 100 ms boundary, so uptime 1234 schedules the tick at 1300.
            // Rescheduling ends once stopped is set.
            next = 100L - next % 100L + next;
            itemView.handler.postAtTime(itemView.tickRunnable, next);
        }
    }
}
