/*
 * Dials the first number of the tapped search result, showing that number in a short toast first.
 */
package org.ralvoto.dialer.tab;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import org.ralvoto.dialer.model.CallerInfo;
import org.ralvoto.dialer.model.Contact;

final class PhoneTabItemClickListener implements AdapterView.OnItemClickListener {
    final PhoneTab tab;

    PhoneTabItemClickListener(PhoneTab phoneTabActivity) {
        tab = phoneTabActivity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes tab.searchedPhones, so the list shown must be backed by that same list
        // in the same order. Only the contact's first number is used.
        CallerInfo number = (CallerInfo) ((Contact) tab.searchedPhones.get(position)).getNumbers().get(0);
        Toast.makeText(tab.appContext, number.getNumber(),
              Toast.LENGTH_SHORT).show();
        tab.dialNumber(number.getNumber());
    }
}
