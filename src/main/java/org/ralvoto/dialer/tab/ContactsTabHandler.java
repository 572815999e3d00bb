/*
 * Returns the contacts tab to its list state on any message. It hides cancel and title, shows the
 * new-contact button, drops the search background, and reloads all contacts with token 11001 in
 * locale sort-key order.
 */
package org.ralvoto.dialer.tab;

import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.View;

import org.ralvoto.dialer.widget.BaseUtil;

final class ContactsTabHandler extends Handler {
    final ContactsTab tab;

    ContactsTabHandler(ContactsTab contactstab) {
        tab = contactstab;
    }

    public final void handleMessage(Message message) {
        tab.cancelButton.setVisibility(View.GONE);
        tab.titleText.setVisibility(View.GONE);
        tab.newContactButton.setVisibility(View.VISIBLE);
        tab.cancelSearchBg();
        tab.queryHandler.startQuery(11001, null, ContactsContract.Contacts.CONTENT_URI, BaseUtil.CONTACTS_PROJECTION, null, null, "sort_key COLLATE LOCALIZED asc");
    }
}
