/*
 * Handles taps on the contacts tab's full list. listMode 110 passes the contact to
 * FavoriteItemView, showDetail opens ContactDetailActivity, and any other case returns the id
 * under "contact_id" as RESULT_OK and finishes. Each path first writes the shared "is_call"
 * preference, which is true only when opening details.
 */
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

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The footer row and an empty allContacts are ignored, and position is used directly as
        // the allContacts index.
        if (view != tab.footerView && tab.allContacts.size() > 0)
            if (tab.listMode == 110)
                try {
                    Prefs.putBoolean(tab.getApplicationContext(), "is_call", false);
                    String contactId = ((Contact)tab.allContacts.get(position)).contactId;
                    FavoriteItemView.viewContactActionInPhone(tab, contactId);
                }
                catch (Exception exception) {
                    Toast.makeText(tab, tab.getResources().getString(R.string.contact_open_failed), Toast.LENGTH_SHORT).show();
                }
            else
            if (tab.showDetail) {
                // Only this path sets "is_call" true; the others reset it to false, so the
                // preference tracks the latest tap.
                Prefs.putBoolean(tab.getApplicationContext(), "is_call", true);
                String contactId = ((Contact)tab.allContacts.get(position)).contactId;
                Intent detailIntent = new Intent(tab, ContactDetailActivity.class);
                detailIntent.putExtra("CONTACT_ID", contactId);
                // Note the key "CONTACT_ID" differs from the result key "contact_id".
                detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                tab.startActivity(detailIntent);
            } else {
                Prefs.putBoolean(tab.getApplicationContext(), "is_call", false);
                String contactId = ((Contact)tab.allContacts.get(position)).contactId;
                Intent result = new Intent();
                result.putExtra("contact_id", contactId);
                tab.setResult(Activity.RESULT_OK, result);
                // The result was set just before, so finishing hands it back to whoever started
                // the tab for a result.
                tab.finish();
            }
    }
}
