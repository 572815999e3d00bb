/*
 * Runs the clock's tick on this handler's thread when it gets message code 1; all other codes are
 * ignored.
 */
package org.ralvoto.dialer.widget;

import android.os.Handler;
import android.os.Message;

 final class DigitalClockHandler extends Handler {

	 private DigitalClock clock;
	    DigitalClockHandler(DigitalClock digitalclock)
	    {
	        clock = digitalclock;
	    }

	    @Override
		public void handleMessage(Message message)
	    {
	        switch(message.what)
	        {
	        case 1:
	            // Runs the tick directly; the tick then schedules its later runs on this same
	            // handler.
	            clock.tickRunnable.run();
	            break;
	        }
	    }

}
