/*
 * Confirmation window on the contact detail screen: a click closes the window, deletes the shown
 * contact by its contactId through CallerInfoHelper, then finishes the activity.
 */
package org.ralvoto.dialer.tab;

import android.content.Context;
import android.view.View;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.core.CallerInfoHelper;
import org.ralvoto.dialer.widget.MenuDeleteWindow;

final class ContactDeleteWindow extends MenuDeleteWindow {
    final ContactDetailActivity activity;

    ContactDeleteWindow(ContactDetailActivity contactdetailactivity, Context context) {
        super(context, R.layout.contact_detail_activity);
        activity = contactdetailactivity;
    }

    public final void onClick(View view) {
        // The window is closed before the delete and the finish run, so it is gone before the
        // screen is.
        activity.deleteWindow.close();
        CallerInfoHelper.deleteContact(activity.context, activity.detail.contactId);
        activity.finish();
    }
}
