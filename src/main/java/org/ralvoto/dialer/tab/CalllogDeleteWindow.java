/*
 * Delete window for the call log tab, built from the calllog_tab layout, keeping a reference to
 * the tab; its own onClick body is empty.
 */
package org.ralvoto.dialer.tab;

import android.content.Context;
import android.view.View;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.widget.MenuDeleteWindow;

final class CalllogDeleteWindow extends MenuDeleteWindow {
    final CalllogTab tab;

    CalllogDeleteWindow(CalllogTab calllogtab, Context context) {
        super(context, R.layout.calllog_tab);
        tab = calllogtab;
    }

    public final void onClick(View view) {
    }
}
