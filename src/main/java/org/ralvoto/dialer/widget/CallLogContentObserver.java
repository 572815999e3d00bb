package org.ralvoto.dialer.widget;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

/**
 * Sends message 10011 to the handler when the observed content changes: the call log tab
 * refreshes its list on it, the contact lists requery on any message.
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
