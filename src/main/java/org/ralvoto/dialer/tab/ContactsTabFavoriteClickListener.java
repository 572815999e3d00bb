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

    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The position indexes searchResults directly, and an empty result list ignores clicks.
        // listMode 110 views the contact and hides the search background. Otherwise the id is
        // returned as RESULT_OK.
        if (tab.searchResults.size() > 0)
            if (tab.listMode == 110) {
                String s1 = ((Contact)tab.searchResults.get(i)).contactId;
                Log.i("abc", (new StringBuilder()).append("-----------id---").append(s1).toString());
                FavoriteItemView.viewContactActionInPhone(tab, s1);
                tab.cancelSearchBg();
            } else {
                String s = ((Contact)tab.searchResults.get(i)).contactId;
                Intent intent = new Intent();
                intent.putExtra("contact_id", s);
                tab.setResult(Activity.RESULT_OK, intent);
                tab.finish();
            }
    }
}
