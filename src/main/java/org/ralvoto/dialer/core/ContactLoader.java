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
     * Returns one Contact per phone row, not per person: a person with three numbers appears three
     * times, each holding a single CallerInfo. Rows come sorted by sort key in locale order. A
     * null cursor yields an empty list.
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


        String sortOrder = "sort_key COLLATE LOCALIZED ASC ";

        Cursor localCursor = context.getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                        null, null,sortOrder);
        String home = context.getString(R.string.phone_type_home);
        String workhome = context.getString(R.string.phone_type_work);
        String mobile = context.getString(R.string.phone_type_mobile);
        String other = context.getString(R.string.phone_type_other);

        if (localCursor != null) {
            while (localCursor.moveToNext()) {

                String id = localCursor.getString(localCursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                String number = localCursor.getString(localCursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // Skips a row whose number is null or empty; "".endsWith(number) is true only for
                // an empty number.
                if ((number != null) && (!"".endsWith(number))) {
                    String isPrimary = localCursor
                                    .getString(localCursor
                                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.IS_PRIMARY));

                    CallerInfo callerInfo = new CallerInfo();
                    // Type stays 0, so getNumbers returns the single-number list set below without
                    // loading more.
                    Contact localContact = new Contact(context);
                    ArrayList numbers = new ArrayList();

                    String typeS = null;
                    String displayName = localCursor
                                    .getString(localCursor
                                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String photoId = localCursor
                                    .getString(localCursor
                                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_ID));
                    String sortKey = localCursor
                                    .getString(localCursor
                                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY));
                    String typeSe = localCursor
                                    .getString(localCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                    if (typeSe != null) {
                        // Types 1 to 4 map to the labels read above, any other type gets "", and a
                        // null type leaves the label null.
                        switch (Integer.parseInt(typeSe)) {
                            case 1:
                                typeS = home;
                                break;
                            case 2:
                                typeS = mobile;
                                break;
                            case 3:
                                typeS = workhome;
                                break;
                            case 4:
                                typeS = other;
                                break;
                            default:
                                typeS = "";
                                break;
                        }
                    }
                    localContact.contactId = id;
                    localContact.displayName = displayName;
                    localContact.photoId = photoId;
                    localContact.sortKey = sortKey;

                    // IS_PRIMARY is passed on as the raw string from the cursor.
                    callerInfo.setPrimary(isPrimary);
                    callerInfo.setNumber(number);
                    callerInfo.setLabel(typeS);

                    numbers.add(callerInfo);
                    localContact.setNumbers(numbers);

                    contacts.add(localContact);
                }
            }
        }
        if (localCursor != null) {
            localCursor.close();
        }
        return contacts;

    }

}
