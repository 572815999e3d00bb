/*
 * Keeps the contact detail screen's name in step with an edited name field. Each change writes the
 * new name into detail and into the title text. For a contact that is not new it also records the
 * change for saving: in updateContactMap keyed by the detail id, or, when that id is null or
 * empty, as a name-type ContactData queued once in newDataList.
 */
package org.ralvoto.dialer.tab;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.HashMap;

import org.ralvoto.dialer.model.ContactData;

final class ContactDetailTextWatcher implements TextWatcher {
    final ContactDetailActivity activity;
    final ContactData contactInfo;

    ContactDetailTextWatcher(ContactDetailActivity contactdetailactivity, ContactData contactdata) {
        activity = contactdetailactivity;
        contactInfo = contactdata;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // Runs on every keystroke, so the stored name is always the field's whole current text.
        activity.detail.displayName = charsequence.toString();
        activity.nameText.setText(activity.detail.displayName);
        if (!activity.isNewContact) {
            // A map found for this id came from an earlier edit. In that case only key 1 is
            // overwritten, and the other entries stay as they were.
            HashMap columns = (HashMap)activity.getUpdateContactMap().get(activity.detail.getId());
            if (columns == null) {
                HashMap newColumns = new HashMap();
                // A new map gets the string "null" under keys 5 and 3 and the current name under
                // both 2 and 1.
                newColumns.put(Integer.valueOf(5), "null");
                newColumns.put(Integer.valueOf(3), "null");
                newColumns.put(Integer.valueOf(2), activity.detail.displayName);
                newColumns.put(Integer.valueOf(1), activity.detail.displayName);
                if (activity.detail.getId() != null && activity.detail.getId().length() > 0)
                    activity.updateContactMap.put(Long.parseLong(activity.detail.getId()), newColumns);
                else {
                    contactInfo.setMimeType("vnd.android.cursor.item/name");
                    contactInfo.setValue(activity.detail.displayName);
                    // The contains check keeps later keystrokes from adding the same ContactData
                    // again; those keystrokes only update its value in place.
                    if (!activity.newDataList.contains(contactInfo))
                        activity.newDataList.add(contactInfo);
                }
            } else {
                columns.put(Integer.valueOf(1), activity.detail.displayName);
            }
        }
    }
}
