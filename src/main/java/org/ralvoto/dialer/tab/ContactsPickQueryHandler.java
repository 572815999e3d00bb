/*
 * Takes contact query results for the picker. A cursor with rows replaces allContacts with a fresh
 * list built by getContactsList, notifies the activity and shows the list; for each handled token
 * it then shows the contacts, or the empty text. Token 11002 also queues a query with token 11003
 * on devices below API 18. A null or empty cursor closes the cursor, empties allContacts and hides
 * the list, leaving the empty text as it was.
 */
package org.ralvoto.dialer.tab;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.view.View;

import java.util.ArrayList;

import org.ralvoto.dialer.widget.BaseUtil;

final class ContactsPickQueryHandler extends AsyncQueryHandler {
    final ContactsPickActivity activity;

    public ContactsPickQueryHandler(ContactsPickActivity contactspickactivity, ContentResolver contentresolver) {
        super(contentresolver);
        activity = contactspickactivity;
    }

    protected final void onQueryComplete(int token, Object cookie, Cursor cursor) {
        if (cursor != null && cursor.getCount() > 0) {
            // A new list is made instead of clearing the old one, so any holder of the old list
            // keeps its contents.
            activity.allContacts = new ArrayList();
            activity.allContacts.addAll(activity.getContactsList(cursor));
            activity.onContactsLoaded();
            activity.contactListView.setVisibility(View.VISIBLE);
            switch (token) {
                case 11001:
                    // Even after a cursor with rows, this list is empty if getContactsList
                    // returned nothing for them.
                    if (activity.allContacts.size() > 0)
                        activity.showContacts(activity.allContacts, activity.searchFlag);
                    else
                        activity.emptyText.setVisibility(View.VISIBLE);
                    break;
                case 11002:
                    if (activity.allContacts.size() > 0)
                        activity.showContacts(activity.allContacts, activity.searchFlag);
                    else
                        activity.emptyText.setVisibility(View.VISIBLE);
                    // Token 11003 does not query again when it completes, so this chain runs at
                    // most one extra query.
                    if (activity.allContacts.size() > 0 && Build.VERSION.SDK_INT < 18)
                        activity.queryHandler.startQuery(11003, null, ContactsContract.Contacts.CONTENT_URI, BaseUtil.CONTACTS_PROJECTION, null, null, "sort_key COLLATE LOCALIZED asc");
                    break;
                case 11003:
                    if (activity.allContacts.size() > 0)
                        activity.showContacts(activity.allContacts, activity.searchFlag);
                    else
                        activity.emptyText.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            // The cursor is closed here only in this branch; in the other branch it is passed to
            // getContactsList.
            if (cursor != null)
                cursor.close();
            // allContacts stays non-null, so the click listeners can call size() on it without
            // failing.
            if (activity.allContacts == null)
                activity.allContacts = new ArrayList();
            else
                activity.allContacts.clear();
            activity.contactListView.setVisibility(View.GONE);
        }
    }
}
