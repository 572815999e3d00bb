/*
 * Resets the contact picker to its list state on any message, whatever its code. It hides cancel
 * and title, shows the add button, drops the search background, and queries all contacts again
 * with token 11001.
 */
package org.ralvoto.dialer.tab;

import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.View;

import org.ralvoto.dialer.widget.BaseUtil;

final class ContactsPickHandler extends Handler {
    final ContactsPickActivity activity;

    ContactsPickHandler(ContactsPickActivity contactspickactivity) {
        activity = contactspickactivity;
    }

    public final void handleMessage(Message message) {
        activity.cancelButton.setVisibility(View.GONE);
        activity.titleText.setVisibility(View.GONE);
        activity.addContactButton.setVisibility(View.VISIBLE);
        activity.cancelSearchBg();
        // COLLATE LOCALIZED sorts the sort_key column by the device locale's ordering rules.
        activity.queryHandler.startQuery(11001, null, ContactsContract.Contacts.CONTENT_URI, BaseUtil.CONTACTS_PROJECTION, null, null, "sort_key COLLATE LOCALIZED asc");
    }
}
