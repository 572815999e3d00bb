/*
 * Updates the contacts tab's search as its field changes. Non-empty text shows the search list and
 * refills it through setSearchAdapter, and empty text clears the results and hides that list.
 */
package org.ralvoto.dialer.tab;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ContactsTabTextWatcher implements TextWatcher {
    final ContactsTab tab;

    ContactsTabTextWatcher(ContactsTab contactstab) {
        tab = contactstab;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        if (charsequence.length() != 0) {
            if (charsequence == null || charsequence.equals("")) {
                tab.clearSearchResults();
                tab.showSearchBg();
            } else {
                tab.searchListView.setVisibility(View.VISIBLE);
                // The full current text is passed each time, so the search restarts from scratch
                // on every change.
                tab.setSearchAdapter(charsequence.toString());
            }
        } else {
            // Reached when the field becomes empty, for example after the last character is
            // deleted.
            tab.clearSearchResults();
            tab.searchListView.setVisibility(View.GONE);
        }
    }
}
