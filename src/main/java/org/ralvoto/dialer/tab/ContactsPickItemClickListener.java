/*
 * Handles taps on the contact picker's full list. The activity's mode and showDetail flag choose
 * one of three outcomes: mode 110 passes the id to FavoriteItemView.viewContactActionInPhone,
 * showDetail opens ContactDetailActivity, and otherwise the picked id goes back as the activity
 * result and the picker finishes. Each path first writes the shared "is_call" preference, which is
 * true only on the detail path.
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

final class ContactsPickItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ContactsPickActivity activity;

    ContactsPickItemClickListener(ContactsPickActivity contactspickactivity) {
        activity = contactspickactivity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Taps on the footer row and taps on an empty list are ignored. Otherwise position is used
        // directly as the index into allContacts.
        if (view != activity.footerView && activity.allContacts.size() > 0)
            if (activity.mode == 110)
                try {
                    Prefs.putBoolean(activity.getApplicationContext(), "is_call", false);
                    String contactId = ((Contact)activity.allContacts.get(position)).contactId;
                    FavoriteItemView.viewContactActionInPhone(activity, contactId);
                }
                catch (Exception exception) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.contact_open_failed), Toast.LENGTH_SHORT).show();
                }
            else
            if (activity.showDetail) {
                // "is_call" is set true only on this path and false on the other two, so it
                // reflects the most recent tap.
                Prefs.putBoolean(activity.getApplicationContext(), "is_call", true);
                String contactId = ((Contact)activity.allContacts.get(position)).contactId;
                Intent detailIntent = new Intent(activity, ContactDetailActivity.class);
                detailIntent.putExtra("CONTACT_ID", contactId);
                // The extra key here is "CONTACT_ID", unlike "contact_id" in the result below.
                detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FLAG_ACTIVITY_NEW_TASK is set on the intent before it starts, so the detail
                // screen can begin a task of its own.
                activity.startActivity(detailIntent);
            } else {
                Prefs.putBoolean(activity.getApplicationContext(), "is_call", false);
                String contactId = ((Contact)activity.allContacts.get(position)).contactId;
                Intent result = new Intent();
                result.putExtra("contact_id", contactId);
                // The caller receives the picked id under "contact_id".
                activity.setResult(Activity.RESULT_OK, result);
                // setResult runs before finish, so the result is attached before the picker
                // closes.
                activity.finish();
            }
    }
}
