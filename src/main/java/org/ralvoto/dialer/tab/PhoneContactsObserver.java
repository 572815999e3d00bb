package org.ralvoto.dialer.tab;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Marks the dial pad's contacts for reloading when the contacts change; the next onResume
 * reloads them in the background.
 */
final class PhoneContactsObserver extends ContentObserver {
    final PhoneTab tab;

    PhoneContactsObserver(PhoneTab phoneTabActivity, Handler handler) {
        super(handler);
        tab = phoneTabActivity;
    }

    @Override
    public final void onChange(boolean selfChange) {
        tab.pendingReload = true;
    }
}
