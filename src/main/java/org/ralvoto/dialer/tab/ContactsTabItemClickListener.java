package org.ralvoto.dialer.tab;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.model.Contact;
import org.ralvoto.dialer.core.Prefs;
import org.ralvoto.dialer.widget.FavoriteItemView;

final class ContactsTabItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ContactsTab tab;

    ContactsTabItemClickListener(ContactsTab contactstab) {
        tab = contactstab;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Footer clicks and an empty list are ignored. The position indexes allContacts directly,
        // so no rows may precede the contacts.
        if (view != tab.footerView && tab.allContacts.size() > 0)
            if (tab.listMode == 110)
                try {
                    // listMode 110 views the contact in the phone app. A failure only shows a
                    // short toast.
                    Prefs.putBoolean(tab.getApplicationContext(), "is_call", false);
                    String s2 = ((Contact)tab.allContacts.get(i)).contactId;
                    FavoriteItemView.viewContactActionInPhone(tab, s2);
                }
                catch (Exception exception) {
                    Toast.makeText(tab, tab.getResources().getString(R.string.contact_open_failed), Toast.LENGTH_SHORT).show();
                }
            else
            if (tab.showDetail) {
                Prefs.putBoolean(tab.getApplicationContext(), "is_call", true);
                String s1 = ((Contact)tab.allContacts.get(i)).contactId;
                Intent intent1 = new Intent(tab, org.ralvoto.dialer.tab.ContactDetailActivity.class);
                intent1.putExtra("CONTACT_ID", s1);
                // Note the key "CONTACT_ID" differs from the result key "contact_id".
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                tab.startActivity(intent1);
            } else {
                Prefs.putBoolean(tab.getApplicationContext(), "is_call", false);
                String s = ((Contact)tab.allContacts.get(i)).contactId;
                Intent intent = new Intent();
                intent.putExtra("contact_id", s);
                // RESULT_OK, with the picked id under "contact_id".
                tab.setResult(Activity.RESULT_OK, intent);
                tab.finish();
            }
    }
}
