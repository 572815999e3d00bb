/*
 * Receives call log query results for the tab. Each completion first empties both callLogs and
 * missedCallLogs, or creates them, before loading the cursor, so a reload never mixes old and new
 * rows. Token 11002 also starts a second query with token 11003 when it returned rows.
 */
package org.ralvoto.dialer.tab;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import java.util.ArrayList;

final class CalllogQueryHandler extends AsyncQueryHandler {
    final CalllogTab tab;

    public CalllogQueryHandler(CalllogTab calllogtab, ContentResolver contentresolver) {
        super(contentresolver);
        tab = calllogtab;
    }

    protected final void onQueryComplete(int token, Object cookie, Cursor cursor) {
        if (tab.callLogs == null) {
            tab.callLogs = new ArrayList();
        } else {
            tab.callLogs.clear();
        }
        if (tab.missedCallLogs == null) {
            tab.missedCallLogs = new ArrayList();
        } else {
            tab.missedCallLogs.clear();
        }
        switch (token) {
            case 11001:
                tab.loadCallLogs(cursor);
                break;
            case 11002:
                tab.loadCallLogs(cursor);
                // A null or empty cursor for 11002 stops here. Token 11003 only loads the cursor,
                // so the chain goes at most one query further.
                if (cursor != null && cursor.getCount() > 0)
                    tab.reFreshData(11003);
                break;
            case 11003:
                tab.loadCallLogs(cursor);
                break;
            default:
                break;
        }
    }
}
