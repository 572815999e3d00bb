package org.ralvoto.dialer.widget;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

/**
 * Tells the handler (message 10011, refresh the call log) when the observed content changes.
 */
public class CallLogContentObserver extends ContentObserver {

    private final Handler handler;

    public CallLogContentObserver(Context context, Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        handler.sendEmptyMessage(10011);
    }
}
