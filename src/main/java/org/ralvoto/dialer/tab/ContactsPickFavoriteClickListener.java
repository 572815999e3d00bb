package org.ralvoto.dialer.tab;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import org.ralvoto.dialer.model.Contact;
import org.ralvoto.dialer.core.Prefs;
import org.ralvoto.dialer.widget.FavoriteItemView;

final class ContactsPickFavoriteClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ContactsPickActivity activity;

    ContactsPickFavoriteClickListener(ContactsPickActivity contactspickactivity) {
        activity = contactspickactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The position indexes searchResults directly, and an empty result list ignores clicks.
        // Mode 110 views the contact and hides the search background, show_detail opens its detail.
        // Otherwise the id is returned as RESULT_OK.
        if (activity.searchResults.size() > 0)
            if (activity.mode == 110) {
                String s1 = ((Contact)activity.searchResults.get(i)).contactId;
                Log.i("abc", (new StringBuilder()).append("-----------id---").append(s1).toString());
                FavoriteItemView.viewContactActionInPhone(activity, s1);
                activity.cancelSearchBg();
            } else if (activity.showDetail) {
                // Started from the call screen with startActivity, so no one takes a result: the
                // tapped contact opens like a list tap does.
                Prefs.putBoolean(activity.getApplicationContext(), "is_call", true);
                Intent intent1 = new Intent(activity, ContactDetailActivity.class);
                intent1.putExtra("CONTACT_ID", ((Contact)activity.searchResults.get(i)).contactId);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent1);
            } else {
                String s = ((Contact)activity.searchResults.get(i)).contactId;
                Intent intent = new Intent();
                intent.putExtra("contact_id", s);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
    }
}
