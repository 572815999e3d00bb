package org.ralvoto.dialer.core;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.model.CallerInfo;

/**
 * 号码/联系人查询: lookups of callers, numbers and type labels through the Contacts provider.
 */
public final class CallerInfoHelper {

    private CallerInfoHelper() {
    }

    /**
     * The caller for a number: the saved contact's name when the number belongs to one, else only
     * the number (display name null). Never returns null.
     */
    public static CallerInfo getCallerInfo(Context context, String number) {
        CallerInfo info = lookupCallerInfo(context, number);
        if (info == null) {
            info = new CallerInfo();
            info.setNumber(number);
        }
        return info;
    }

    /**
     * The saved contact number matching the given number, or null when none matches.
     */
    public static CallerInfo lookupCallerInfo(Context context, String number) {
        if (number == null || number.length() == 0) {
            return null;
        }
        Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        String[] projection = { PhoneLookup._ID, PhoneLookup.DISPLAY_NAME, PhoneLookup.NUMBER,
                PhoneLookup.TYPE, PhoneLookup.LABEL };
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            CallerInfo info = new CallerInfo();
            info.setDisplayName(cursor.getString(1));
            info.setNumber(cursor.getString(2));
            info.setData(cursor.getString(2));
            info.setType(cursor.getString(3));
            info.setLabel(Phone.getTypeLabel(context.getResources(), cursor.getInt(3),
                    cursor.getString(4)).toString());
            return info;
        } finally {
            cursor.close();
        }
    }

    /**
     * The phone numbers of a contact, primary first, each keyed by its data row id.
     */
    public static List loadNumbers(Context context, String contactId) {
        ArrayList numbers = new ArrayList();
        String[] projection = { Phone._ID, Phone.NUMBER, Phone.TYPE, Phone.LABEL,
                Phone.IS_PRIMARY, Phone.DISPLAY_NAME };
        Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI, projection,
                Phone.CONTACT_ID + "=?", new String[] { contactId },
                Phone.IS_PRIMARY + " DESC");
        if (cursor == null) {
            return numbers;
        }
        try {
            while (cursor.moveToNext()) {
                CallerInfo info = new CallerInfo();
                info.setKey(cursor.getString(0));
                info.setNumber(cursor.getString(1));
                info.setData(cursor.getString(1));
                info.setType(cursor.getString(2));
                info.setLabel(Phone.getTypeLabel(context.getResources(), cursor.getInt(2),
                        cursor.getString(3)).toString());
                info.setPrimary(cursor.getString(4));
                info.setDisplayName(cursor.getString(5));
                numbers.add(info);
            }
        } finally {
            cursor.close();
        }
        return numbers;
    }

    /**
     * Dial-out prefixes removed from a typed number before it is searched or saved.
     */
    public static List getPrefixes(Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.dial_out_prefixes));
    }

    /**
     * Calls the contact behind a contact uri (its id is the last path segment) on its primary
     * number, or its first one.
     */
    public static void callContact(Context context, Uri contactUri) {
        List numbers = loadNumbers(context, String.valueOf(ContentUris.parseId(contactUri)));
        if (numbers.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL,
                Uri.fromParts("tel", ((CallerInfo) numbers.get(0)).getNumber(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean isStarred(Context context, String contactId) {
        if (contactId == null) {
            return false;
        }
        Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[] { ContactsContract.Contacts.STARRED },
                ContactsContract.Contacts._ID + "=?", new String[] { contactId }, null);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * The type label ("Mobile", "Home", a custom label...) of a saved number, null when the number
     * is not saved.
     */
    public static String getNumberType(Context context, CharSequence number) {
        CallerInfo info = lookupCallerInfo(context, number == null ? null : number.toString());
        return info == null ? null : info.getLabel();
    }

    public static void deleteContact(Context context, String contactId) {
        context.getContentResolver().delete(ContentUris.withAppendedId(
                ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId)), null, null);
    }

    public static CharSequence getPhoneTypeLabel(Context context, int type) {
        return Phone.getTypeLabel(context.getResources(), type, null);
    }

    /** Label of an e-mail or postal address type (both number 1 home, 2 work, 3 other). */
    public static CharSequence getTypeLabel(Context context, int type) {
        return Email.getTypeLabel(context.getResources(), type, null);
    }

    public static CharSequence getImTypeLabel(Context context, int protocol) {
        return Im.getProtocolLabel(context.getResources(), protocol, null);
    }

    public static CharSequence getEventTypeLabel(Context context, int type) {
        return context.getText(Event.getTypeResource(Integer.valueOf(type)));
    }
}
