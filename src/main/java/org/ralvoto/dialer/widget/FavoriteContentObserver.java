package org.ralvoto.dialer.widget;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import org.ralvoto.dialer.tab.FavoritesTab;

/**
 * Watches the contacts and asks the favorites tab to reload its list (message 10001) on every
 * change.
 */
public final class FavoriteContentObserver extends ContentObserver {
    final Context context;
    final Handler handler;

    public FavoriteContentObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        handler.sendEmptyMessage(FavoritesTab.REFRESH_FAVORITE_LIST);
    }
}
