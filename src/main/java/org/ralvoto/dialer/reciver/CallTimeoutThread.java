package org.ralvoto.dialer.reciver;

import android.os.Handler;

/**
 * Waits the time an outgoing call is taken to need to connect, then sends message what to the
 * handler.
 */
public class CallTimeoutThread extends Thread {

    private static final long CONNECT_DELAY = 3000L;
    private final Handler handler;
    private final int what;

    public CallTimeoutThread(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(CONNECT_DELAY);
        } catch (InterruptedException e) {
            return;
        }
        handler.sendEmptyMessage(what);
    }
}
