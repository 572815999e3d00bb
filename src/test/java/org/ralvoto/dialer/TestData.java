package org.ralvoto.dialer;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import org.ralvoto.dialer.stub.CallLogProviderStub;
import org.ralvoto.dialer.stub.ContactsProviderStub;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared test data: registers the Contacts and Call Log provider stand-ins and fills them
 * through the ContentResolver the way a real client would.
 */
public final class TestData {

    private TestData() {
    }

    /** Registers the provider stand-ins for authorities com.android.contacts and call_log. */
    static void register() {
        Robolectric.setupContentProvider(ContactsProviderStub.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(CallLogProviderStub.class, CallLog.AUTHORITY);
    }

    private static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** Adds a person with the given mobile numbers; returns the contact _id. */
    static long addContact(String name, String... numbers) {
        ContentResolver cr = resolver();
        ContentValues v = new ContentValues();
        v.putNull(ContactsContract.RawContacts.ACCOUNT_TYPE);
        v.putNull(ContactsContract.RawContacts.ACCOUNT_NAME);
        long rawId = ContentUris.parseId(cr.insert(ContactsContract.RawContacts.CONTENT_URI, v));

        v = new ContentValues();
        v.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
        v.put(ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        v.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name);
        cr.insert(ContactsContract.Data.CONTENT_URI, v);

        for (String number : numbers) {
            v = new ContentValues();
            v.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
            v.put(ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            v.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
            v.put(ContactsContract.CommonDataKinds.Phone.TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
            cr.insert(ContactsContract.Data.CONTENT_URI, v);
        }

        Cursor c = cr.query(ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawId),
                new String[] { ContactsContract.RawContacts.CONTACT_ID }, null, null, null);
        try {
            c.moveToFirst();
            return c.getLong(0);
        } finally {
            c.close();
        }
    }

    /** Marks the contact as a favourite. */
    static void star(long contactId) {
        ContentValues v = new ContentValues();
        v.put(ContactsContract.Contacts.STARRED, 1);
        resolver().update(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId),
                v, null, null);
    }

    /**
     * Adds a call log entry (type = CallLog.Calls.*_TYPE; new=1 when missed); returns the call _id.
     * Like the phone system, it caches the name and number type of a saved contact with that number.
     */
    static long addCall(String number, int type, long date, int durationSec) {
        ContentValues v = new ContentValues();
        Cursor c = resolver().query(
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.TYPE,
                        ContactsContract.PhoneLookup.LABEL }, null, null, null);
        try {
            if (c.moveToFirst()) {
                v.put(CallLog.Calls.CACHED_NAME, c.getString(0));
                v.put(CallLog.Calls.CACHED_NUMBER_TYPE, c.getInt(1));
                v.put(CallLog.Calls.CACHED_NUMBER_LABEL, c.getString(2));
            }
        } finally {
            c.close();
        }
        v.put(CallLog.Calls.NUMBER, number);
        v.put(CallLog.Calls.TYPE, type);
        v.put(CallLog.Calls.DATE, date);
        v.put(CallLog.Calls.DURATION, durationSec);
        v.put(CallLog.Calls.NEW, type == CallLog.Calls.MISSED_TYPE ? 1 : 0);
        Uri uri = resolver().insert(CallLog.Calls.CONTENT_URI, v);
        return ContentUris.parseId(uri);
    }
}
