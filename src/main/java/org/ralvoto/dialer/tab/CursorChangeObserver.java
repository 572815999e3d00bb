/*
 * Passes content change notifications to AppHubAdapter: each onChange makes the adapter requery
 * its cursor and refresh the list, running on the Handler passed in.
 */
package org.ralvoto.dialer.tab;

import android.database.ContentObserver;
import android.os.Handler;

/**
 *
 * Cursor change observer to refresh ui
 *
 */
final class CursorChangeObserver extends ContentObserver {
    final AppHubAdapter adapter;

    CursorChangeObserver(AppHubAdapter appHubAdapter, Handler handler) {
        super(handler);
        adapter = appHubAdapter;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // selfChange is ignored; every notification reloads.
        adapter.reload();
    }
}
