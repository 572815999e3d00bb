/*
 * Drives the picker's search from its text field. Non-empty text shows the search list and fills
 * it through setSearchAdapter, and cleared text empties the results and hides the list.
 */
package org.ralvoto.dialer.tab;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ContactsPickTextWatcher implements TextWatcher {
    final ContactsPickActivity activity;

    ContactsPickTextWatcher(ContactsPickActivity contactspickactivity) {
        activity = contactspickactivity;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        if (charsequence.length() != 0) {
            if (charsequence == null || charsequence.equals("")) {
                activity.clearSearchResults();
                activity.showSearchBg();
            } else {
                activity.searchListView.setVisibility(View.VISIBLE);
                // The whole current text is searched on each change, not just the characters that
                // changed.
                activity.setSearchAdapter(charsequence.toString());
            }
        } else {
            // Deleting the last character lands here, which clears the results and hides the
            // search list together.
            activity.clearSearchResults();
            activity.searchListView.setVisibility(View.GONE);
        }
    }
}
