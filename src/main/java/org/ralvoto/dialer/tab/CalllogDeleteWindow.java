package org.ralvoto.dialer.tab;

import android.content.Context;
import android.view.View;

import org.ralvoto.dialer.widget.MenuDeleteWindow;

final class CalllogDeleteWindow extends MenuDeleteWindow {
    final CalllogTab tab;

    CalllogDeleteWindow(CalllogTab calllogtab, Context context) {
        super(context, 0x7f030009);
        tab = calllogtab;
    }

    /**
     * Clicks on this window change nothing.
     */
    public final void onClick(View view) {
    }
}
