/*
 * Turns the result of a contacts query into ContactsTab state. The rows go through
 * contactsTab.getContactsList into a fresh allContacts list, the adapter is rebuilt, and the
 * pinned list is shown or hidden. The tab's fields and views are written directly, and
 * AsyncQueryHandler delivers this callback on the thread that created the handler, so it must be
 * created on the thread that owns those views.
 */
package org.ralvoto.dialer.tab;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.view.View;

import java.util.ArrayList;

import org.ralvoto.dialer.model.Contact;
import org.ralvoto.dialer.widget.BaseUtil;

final class ContactsQueryHandler extends AsyncQueryHandler
{
    final ContactsTab contactsTab;
    
    public ContactsQueryHandler(ContactsTab contactstab, ContentResolver cr)
    {
        super(cr);
        this.contactsTab = contactstab;
    }
    
    @Override
    protected final void onQueryComplete(int token, Object obj, Cursor cursor)
    {
        // A null or empty cursor leaves allContacts empty but not null and hides the list. On this
        // path emptyText is not touched and the token is ignored.
        if (cursor == null || cursor.getCount() <= 0)
        {
            if (cursor != null)
            {
                cursor.close();
            }
            if (contactsTab.allContacts == null)
            {
                contactsTab.allContacts = new ArrayList<Contact>();
            }
            else
            {
                contactsTab.allContacts.clear();
            }
            contactsTab.pinnedListView.setVisibility(View.GONE);
            return;
        }
        // A new list replaces allContacts instead of the old one being cleared, so anything
        // holding the previous list keeps its old contents.
        contactsTab.allContacts = new ArrayList<Contact>();
        contactsTab.allContacts.addAll(contactsTab.getContactsList(cursor));
        contactsTab.initAdapter();
        contactsTab.pinnedListView.setVisibility(View.VISIBLE);
        // All three tokens show the list or emptyText the same way. emptyText appears here only
        // when getContactsList returned nothing from a non-empty cursor.
        switch (token)
        {
        case 11001:
            if (contactsTab.allContacts.size() > 0)
            {
                contactsTab.showContactList(contactsTab.allContacts, contactsTab.searchActive);
            }
            else
            {
                contactsTab.emptyText.setVisibility(View.VISIBLE);
            }
            break;
        case 11002:
            if (contactsTab.allContacts.size() > 0)
            {
                contactsTab.showContactList(contactsTab.allContacts, contactsTab.searchActive);
            }
            else
            {
                contactsTab.emptyText.setVisibility(View.VISIBLE);
            }
            // Below API 18 the list is loaded once more from the contacts table
            if (contactsTab.allContacts.size() > 0 && Build.VERSION.SDK_INT < 18)
            {
                // The 11003 result comes back through this same method and replaces allContacts
                // again with rows from the contacts table, without chaining further.
                contactsTab.queryHandler.startQuery(11003, null, ContactsContract.Contacts.CONTENT_URI, BaseUtil.CONTACTS_PROJECTION, null, null, "sort_key COLLATE LOCALIZED asc");
            }
            break;
        case 11003:
            if (contactsTab.allContacts.size() > 0)
            {
                contactsTab.showContactList(contactsTab.allContacts, contactsTab.searchActive);
            }
            else
            {
                contactsTab.emptyText.setVisibility(View.VISIBLE);
            }
            break;
        default:
            break;
        }
    }
}
