/*
 * Handles taps on the contacts tab's search results. With listMode 110 it opens the tapped contact
 * through FavoriteItemView and drops the search background; otherwise it returns the contact id
 * under "contact_id" as RESULT_OK and finishes.
 */
package org.ralvoto.dialer.tab;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import org.ralvoto.dialer.model.Contact;
import org.ralvoto.dialer.widget.FavoriteItemView;

final class ContactsTabFavoriteClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ContactsTab tab;

    ContactsTabFavoriteClickListener(ContactsTab contactstab) {
        tab = contactstab;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Taps on an empty result list do nothing; otherwise position indexes searchResults
        // directly, with no bounds check of its own.
        if (tab.searchResults.size() > 0)
            if (tab.listMode == 110) {
                String contactId = ((Contact)tab.searchResults.get(position)).contactId;
                Log.i("abc", "-----------id---" + contactId);
                FavoriteItemView.viewContactActionInPhone(tab, contactId);
                tab.cancelSearchBg();
            } else {
                String contactId = ((Contact)tab.searchResults.get(position)).contactId;
                Intent result = new Intent();
                result.putExtra("contact_id", contactId);
                tab.setResult(Activity.RESULT_OK, result);
                tab.finish();
            }
    }
}
