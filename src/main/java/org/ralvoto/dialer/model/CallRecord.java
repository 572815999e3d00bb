package org.ralvoto.dialer.model;

import android.content.ContentUris;
import android.net.Uri;

/**
 * 通话详情: one call log row of the detail screen with the contact that matches its number.
 */
public final class CallRecord {

    public final String number;

    public final CharSequence name;

    public final String phoneType;

    public final String phoneLabel;

    /**
     * The call types of the record; the detail screen reads types[0].
     */
    public final int[] types;

    public final long date;

    /**
     * In seconds.
     */
    public final long duration;

    public final CharSequence displayName;

    public final int contactPhoneType;

    public final String contactPhoneLabel;

    /**
     * Null when no contact has the number.
     */
    public final Uri contactUri;

    public final Uri photoUri;

    /**
     * The _ID of the contact, taken from contactUri; null when there is none.
     */
    public final String contactId;

    public CallRecord(String number, CharSequence name, String phoneType, String phoneLabel,
            int[] types, long date, long duration, String displayName, int contactPhoneType,
            String contactPhoneLabel, Uri contactUri, Uri photoUri) {
        this.number = number;
        this.name = name;
        this.phoneType = phoneType;
        this.phoneLabel = phoneLabel;
        this.types = types;
        this.date = date;
        this.duration = duration;
        this.displayName = displayName;
        this.contactPhoneType = contactPhoneType;
        this.contactPhoneLabel = contactPhoneLabel;
        this.contactUri = contactUri;
        this.photoUri = photoUri;
        this.contactId = contactUri == null ? null : String.valueOf(ContentUris.parseId(contactUri));
    }
}
