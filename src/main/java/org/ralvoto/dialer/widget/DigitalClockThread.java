/*
 * Starts the clock: waits until it is ready, initialises it, records the start time and posts the
 * first tick.
 */
package org.ralvoto.dialer.widget;

final class DigitalClockThread extends Thread
{

    DigitalClock clock;
    DigitalClockThread(DigitalClock digitalclock)
    {
        clock = digitalclock;
    }

    @Override
    public void run()
    {
        super.run();
        while(!clock.ready) ;
        clock.initClock();
        // Set before the first tick is sent, so elapsed time is counted from this point.
        clock.startTime = System.currentTimeMillis();
        clock.handler.sendEmptyMessage(1);
    }
}
