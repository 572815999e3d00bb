package org.ralvoto.dialer.model;

import android.provider.ContactsContract.PhoneLookup;

/**
 * 号码查询列: the PhoneLookup columns read by BaseUtil.queryContactInfo, in the order of its
 * indexes (0 id, 1 name, 2 number type, 3 phonetic name, 4 sort key, 5 date, 6 lookup key).
 */
public final class ContactLookupColumns {

    public static final String[] PROJECTION = {
            PhoneLookup._ID,
            PhoneLookup.DISPLAY_NAME,
            PhoneLookup.TYPE,
            PhoneLookup.PHONETIC_NAME,
            PhoneLookup.SORT_KEY_PRIMARY,
            PhoneLookup.CONTACT_LAST_UPDATED_TIMESTAMP,
            PhoneLookup.LOOKUP_KEY };

    private ContactLookupColumns() {
    }
}
