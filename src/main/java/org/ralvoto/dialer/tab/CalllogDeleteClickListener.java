/*
 * Clears call log rows from the provider when the delete confirmation is clicked, then closes the
 * tab's delete window: every row while the all tab shows, only missed calls otherwise.
 */
package org.ralvoto.dialer.tab;

import android.provider.CallLog;
import android.view.View;

final class CalllogDeleteClickListener implements android.view.View.OnClickListener {
    final CalllogTab tab;

    CalllogDeleteClickListener(CalllogTab calllogtab) {
        tab = calllogtab;
    }

    public final void onClick(View view) {
        if (tab.showAllTab) {
            tab.context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, null, null);
        } else {
            // Type 3 is the platform's missed-call type, which matches the rows held in
            // missedCallLogs.
            tab.context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, "type = 3", null);
        }
        tab.deleteWindow.close();
    }
}
