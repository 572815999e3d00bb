/*
 * Reads every phone-number row from the contacts provider, sorted by sort key, and turns each row
 * into a Contact holding one CallerInfo. A person with several numbers therefore appears once per
 * number, each entry with a one-element numbers list. The phone type code is mapped to a localized
 * label, and the cursor is closed once all rows are read. An empty list comes back when the query
 * returns no cursor.
 */
package org.ralvoto.dialer.core;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.model.CallerInfo;
import org.ralvoto.dialer.model.Contact;

/**
 * 联系人加载器.
 */
public final class ContactLoader {

    /**
     * Returns a raw ArrayList of Contact objects; the Context is stored in each Contact and is
     * also used for the label strings.
     */
    public static ArrayList loadPhoneContacts(Context context) {
        ArrayList contacts = new ArrayList();

        String[] projection = { ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
                        ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY,
                        ContactsContract.CommonDataKinds.Phone.IS_PRIMARY,
                        ContactsContract.CommonDataKinds.Phone.TYPE };


        // Orders by the provider's sort_key with locale-aware collation, so names sort by the
        // current locale's rules rather than by raw character codes.
        String sortOrder = "sort_key COLLATE LOCALIZED ASC ";

        Cursor cursor = context.getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                        null, null,sortOrder);
        // Label strings are read once before the loop rather than once per row.
        String home = context.getString(R.string.phone_type_home);
        String workhome = context.getString(R.string.phone_type_work);
        String mobile = context.getString(R.string.phone_type_mobile);
        String other = context.getString(R.string.phone_type_other);

        if (cursor != null) {
            while (cursor.moveToNext()) {

                String id = cursor.getString(cursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                String number = cursor.getString(cursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // Rows with a null or empty number are skipped; "".endsWith(number) is true only
                // when number is the empty string.
                if ((number != null) && (!"".endsWith(number))) {
                    String isPrimary = cursor
                                    .getString(cursor
                                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.IS_PRIMARY));

                    CallerInfo callerInfo = new CallerInfo();
                    Contact contact = new Contact(context);
                    ArrayList numbers = new ArrayList();

                    String label = null;
                    String displayName = cursor
                                    .getString(cursor
                                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String photoId = cursor
                                    .getString(cursor
                                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_ID));
                    String sortKey = cursor
                                    .getString(cursor
                                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY));
                    // TYPE is read as text and parsed, so a non-numeric value would make
                    // Integer.parseInt throw NumberFormatException out of this method.
                    String type = cursor
                                    .getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                    // A null type leaves label null, while a code outside 1 to 4 gives an empty
                    // label; for example, code 2 gives the mobile label.
                    if (type != null) {
                        switch (Integer.parseInt(type)) {
                            case 1:
                                label = home;
                                break;
                            case 2:
                                label = mobile;
                                break;
                            case 3:
                                label = workhome;
                                break;
                            case 4:
                                label = other;
                                break;
                            default:
                                label = "";
                                break;
                        }
                    }
                    contact.contactId = id;
                    contact.displayName = displayName;
                    contact.photoId = photoId;
                    contact.sortKey = sortKey;

                    callerInfo.setPrimary(isPrimary);
                    callerInfo.setNumber(number);
                    callerInfo.setLabel(label);

                    // Each Contact gets a fresh list holding only this row's number, so rows of
                    // the same contact are never merged.
                    numbers.add(callerInfo);
                    contact.setNumbers(numbers);

                    contacts.add(contact);
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return contacts;

    }

}
