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

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position indexes searchResults directly, and an empty result list ignores clicks.
        // Mode 110 views the contact and hides the search background, show_detail opens its detail.
        // Otherwise the id is returned as RESULT_OK.
        if (activity.searchResults.size() > 0)
            if (activity.mode == 110) {
                String contactId = ((Contact)activity.searchResults.get(position)).contactId;
                Log.i("abc", "-----------id---" + contactId);
                FavoriteItemView.viewContactActionInPhone(activity, contactId);
                activity.cancelSearchBg();
            } else if (activity.showDetail) {
                // Started from the call screen with startActivity, so no one takes a result: the
                // tapped contact opens like a list tap does.
                Prefs.putBoolean(activity.getApplicationContext(), "is_call", true);
                Intent detailIntent = new Intent(activity, ContactDetailActivity.class);
                detailIntent.putExtra("CONTACT_ID", ((Contact)activity.searchResults.get(position)).contactId);
                detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(detailIntent);
            } else {
                String contactId = ((Contact)activity.searchResults.get(position)).contactId;
                Intent result = new Intent();
                result.putExtra("contact_id", contactId);
                activity.setResult(Activity.RESULT_OK, result);
                activity.finish();
            }
    }
}
