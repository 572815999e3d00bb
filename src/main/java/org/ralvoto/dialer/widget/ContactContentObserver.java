package org.ralvoto.dialer.widget;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

/**
 * Tells the handler (message 10016, refresh the call log's names) when the contacts change.
 */
public class ContactContentObserver extends ContentObserver {

    private final Handler handler;

    public ContactContentObserver(Context context, Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        handler.sendEmptyMessage(10016);
    }
}
