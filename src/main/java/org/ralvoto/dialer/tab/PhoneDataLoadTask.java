/*
 * On a background thread, gives the PhoneTab a new empty recentList, loads phone contacts into its
 * contactList and then calls updateTKUtils; no result is returned.
 */
package org.ralvoto.dialer.tab;

import android.os.AsyncTask;

import org.ralvoto.dialer.core.ContactLoader;

import java.util.ArrayList;

final class PhoneDataLoadTask extends AsyncTask {
    final PhoneTab tab;

    PhoneDataLoadTask(PhoneTab phoneTabActivity) {
        tab = phoneTabActivity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        tab.recentList = new ArrayList<>();
        tab.recentList.clear();
        tab.contactList = ContactLoader.loadPhoneContacts(tab
                .getApplicationContext());
        tab.updateTKUtils();
        return null;
    }
}
