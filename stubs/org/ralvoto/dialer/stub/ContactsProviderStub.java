/*
 * Stand-in for Android's Contacts provider (authority com.android.contacts), which the host
 * (Robolectric) does not have: a small SQLite-backed provider used by the start and the tests.
 * It keeps contacts, raw contacts and data rows and answers the URIs, columns, selections and
 * sort orders the app uses. Each raw contact forms its own contact (no aggregation); a contact's
 * display name comes from its StructuredName row (else nickname, organization, phone, e-mail),
 * and its sort key is the display name.
 */
package org.ralvoto.dialer.stub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.DisplayNameSources;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All tables and views live in an in-memory SQLite database (the helper gets no file name), so
 * contacts last only as long as this provider object, whereas the device's contacts are kept on
 * disk across restarts.
 */
public class ContactsProviderStub extends ContentProvider {

    private static final int CONTACTS = 1;
    private static final int CONTACTS_ID = 2;
    private static final int CONTACTS_LOOKUP = 3;
    private static final int CONTACTS_LOOKUP_ID = 4;
    private static final int CONTACTS_ID_PHOTO = 5;
    private static final int CONTACTS_ID_DATA = 6;
    private static final int RAW_CONTACTS = 10;
    private static final int RAW_CONTACTS_ID = 11;
    private static final int RAW_CONTACTS_ID_DATA = 12;
    private static final int DATA = 20;
    private static final int DATA_ID = 21;
    private static final int PHONES = 22;
    private static final int PHONES_ID = 23;
    private static final int EMAILS = 24;
    private static final int EMAILS_ID = 25;
    private static final int PHONE_LOOKUP = 30;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        String a = ContactsContract.AUTHORITY;
        MATCHER.addURI(a, "contacts", CONTACTS);
        MATCHER.addURI(a, "contacts/#", CONTACTS_ID);
        MATCHER.addURI(a, "contacts/lookup/*", CONTACTS_LOOKUP);
        MATCHER.addURI(a, "contacts/lookup/*/#", CONTACTS_LOOKUP_ID);
        MATCHER.addURI(a, "contacts/#/photo", CONTACTS_ID_PHOTO);
        MATCHER.addURI(a, "contacts/#/data", CONTACTS_ID_DATA);
        MATCHER.addURI(a, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(a, "raw_contacts/#", RAW_CONTACTS_ID);
        MATCHER.addURI(a, "raw_contacts/#/data", RAW_CONTACTS_ID_DATA);
        MATCHER.addURI(a, "data", DATA);
        MATCHER.addURI(a, "data/#", DATA_ID);
        MATCHER.addURI(a, "data/phones", PHONES);
        MATCHER.addURI(a, "data/phones/#", PHONES_ID);
        MATCHER.addURI(a, "data/emails", EMAILS);
        MATCHER.addURI(a, "data/emails/#", EMAILS_ID);
        MATCHER.addURI(a, "phone_lookup/*", PHONE_LOOKUP);
    }

    /** Contact columns shared by the contacts, raw contacts, data and phone lookup views. */
    private static final String CONTACT_COLUMNS = "c.display_name, c.display_name_alt, c.display_name_source,"
            + " c.phonetic_name, c.sort_key, c.sort_key_alt, c.starred, c.photo_id, c.has_phone_number,"
            + " c.lookup, c.custom_ringtone, c.send_to_voicemail, c.times_contacted, c.last_time_contacted,"
            + " c.in_visible_group, c.contact_last_updated_timestamp";

    private static final String DATA_COLUMNS = "d.raw_contact_id, d.mimetype, d.is_primary, d.is_super_primary,"
            + " d.data_version, d.data1, d.data2, d.data3, d.data4, d.data5, d.data6, d.data7, d.data8, d.data9,"
            + " d.data10, d.data11, d.data12, d.data13, d.data14, d.data15";

    private static final String JOIN = " FROM data d JOIN raw_contacts r ON d.raw_contact_id = r._id"
            + " JOIN contacts c ON r.contact_id = c._id";

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, null, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT,"
                    + " display_name_alt TEXT, display_name_source INTEGER NOT NULL DEFAULT 0, phonetic_name TEXT,"
                    + " sort_key TEXT, sort_key_alt TEXT, starred INTEGER NOT NULL DEFAULT 0, photo_id INTEGER,"
                    + " has_phone_number INTEGER NOT NULL DEFAULT 0, lookup TEXT, custom_ringtone TEXT,"
                    + " send_to_voicemail INTEGER NOT NULL DEFAULT 0, times_contacted INTEGER NOT NULL DEFAULT 0,"
                    + " last_time_contacted INTEGER, in_visible_group INTEGER NOT NULL DEFAULT 1,"
                    + " contact_last_updated_timestamp INTEGER)");
            db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                    + " account_name TEXT, account_type TEXT, data_set TEXT, sourceid TEXT,"
                    + " version INTEGER NOT NULL DEFAULT 1, dirty INTEGER NOT NULL DEFAULT 0,"
                    + " deleted INTEGER NOT NULL DEFAULT 0, aggregation_mode INTEGER NOT NULL DEFAULT 0)");
            db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL,"
                    + " mimetype TEXT NOT NULL, is_primary INTEGER NOT NULL DEFAULT 0,"
                    + " is_super_primary INTEGER NOT NULL DEFAULT 0, data_version INTEGER NOT NULL DEFAULT 0,"
                    + " data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT, data5 TEXT, data6 TEXT, data7 TEXT,"
                    + " data8 TEXT, data9 TEXT, data10 TEXT, data11 TEXT, data12 TEXT, data13 TEXT, data14 TEXT,"
                    + " data15 BLOB)");
            db.execSQL("CREATE VIEW view_contacts AS SELECT c._id AS _id, " + CONTACT_COLUMNS + ","
                    + " CASE WHEN c.photo_id IS NULL THEN NULL ELSE 'content://com.android.contacts/contacts/'"
                    + " || c._id || '/photo' END AS photo_uri,"
                    + " CASE WHEN c.photo_id IS NULL THEN NULL ELSE 'content://com.android.contacts/contacts/'"
                    + " || c._id || '/photo' END AS photo_thumb_uri FROM contacts c");
            db.execSQL("CREATE VIEW view_raw_contacts AS SELECT r._id AS _id, r.contact_id AS contact_id,"
                    + " r.account_name, r.account_type, r.data_set, r.sourceid, r.version, r.dirty, r.deleted,"
                    + " r.aggregation_mode, " + CONTACT_COLUMNS
                    + " FROM raw_contacts r JOIN contacts c ON r.contact_id = c._id");
            db.execSQL("CREATE VIEW view_data AS SELECT d._id AS _id, " + DATA_COLUMNS + ","
                    + " r.contact_id AS contact_id, r.account_name, r.account_type, " + CONTACT_COLUMNS + JOIN);
            db.execSQL("CREATE VIEW view_phone_lookup AS SELECT c._id AS _id, c._id AS contact_id,"
                    + " d._id AS data_id, " + CONTACT_COLUMNS + ", d.data1 AS number, d.data2 AS type,"
                    + " d.data3 AS label, d.data4 AS normalized_number" + JOIN
                    + " WHERE d.mimetype = '" + Phone.CONTENT_ITEM_TYPE + "'");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private Helper helper;

    @Override
    public boolean onCreate() {
        helper = new Helper(getContext());
        return true;
    }

    /** The view and the fixed condition (with its arguments) behind a URI. */
    private static final class Target {
        String view;
        String table;
        String where;
        final List<String> args = new ArrayList<String>();
        String mimetype;
    }

    private Target target(Uri uri) {
        Target t = new Target();
        List<String> seg = uri.getPathSegments();
        switch (MATCHER.match(uri)) {
            case CONTACTS_ID:
                t.args.add(seg.get(1));
                // fall through
            case CONTACTS:
                t.view = "view_contacts";
                t.table = "contacts";
                break;
            case CONTACTS_LOOKUP_ID:
                // Only the id of contacts/lookup/<key>/<id> is used and the key is ignored,
                // whereas Android's provider checks the id against the key and falls back to the
                // key when they disagree.
                t.args.add(seg.get(3));
                t.view = "view_contacts";
                t.table = "contacts";
                break;
            case CONTACTS_LOOKUP:
                t.view = "view_contacts";
                t.table = "contacts";
                t.where = "lookup = ?";
                t.args.add(seg.get(2));
                return t;
            case CONTACTS_ID_PHOTO:
                t.view = "view_data";
                t.where = "_id = (SELECT photo_id FROM contacts WHERE _id = ?)";
                t.args.add(seg.get(1));
                return t;
            case CONTACTS_ID_DATA:
                t.view = "view_data";
                t.table = "data";
                t.where = "contact_id = ?";
                t.args.add(seg.get(1));
                return t;
            case RAW_CONTACTS_ID:
                t.args.add(seg.get(1));
                // fall through
            case RAW_CONTACTS:
                t.view = "view_raw_contacts";
                t.table = "raw_contacts";
                break;
            case RAW_CONTACTS_ID_DATA:
                t.view = "view_data";
                t.table = "data";
                t.where = "raw_contact_id = ?";
                t.args.add(seg.get(1));
                return t;
            case PHONES_ID:
            case EMAILS_ID:
                t.args.add(seg.get(2));
                // fall through
            case PHONES:
            case EMAILS:
                t.mimetype = seg.get(1).equals("phones") ? Phone.CONTENT_ITEM_TYPE : Email.CONTENT_ITEM_TYPE;
                t.view = "view_data";
                t.table = "data";
                t.where = "mimetype = ?" + (t.args.isEmpty() ? "" : " AND _id = ?");
                t.args.add(0, t.mimetype);
                return t;
            case DATA_ID:
                t.args.add(seg.get(1));
                // fall through
            case DATA:
                t.view = "view_data";
                t.table = "data";
                break;
            case PHONE_LOOKUP:
                t.view = "view_phone_lookup";
                t.where = "data_id IN (" + matchingPhoneIds(uri.getLastPathSegment()) + ")";
                return t;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (!t.args.isEmpty()) {
            t.where = "_id = ?";
        }
        return t;
    }

    /** Ids of the phone data rows whose number matches, compared as Android's lookup does. */
    private String matchingPhoneIds(String number) {
        StringBuilder ids = new StringBuilder("-1");
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT _id, data1 FROM data WHERE mimetype = ?",
                new String[] { Phone.CONTENT_ITEM_TYPE });
        try {
            while (c.moveToNext()) {
                if (c.getString(1) != null && PhoneNumberUtils.compare(number, c.getString(1))) {
                    ids.append(',').append(c.getLong(0));
                }
            }
        } finally {
            c.close();
        }
        return ids.toString();
    }

    private static String and(String where, String selection) {
        if (TextUtils.isEmpty(where)) {
            return selection;
        }
        return TextUtils.isEmpty(selection) ? where : "(" + where + ") AND (" + selection + ")";
    }

    private static String[] args(Target t, String[] selectionArgs) {
        List<String> all = new ArrayList<String>(t.args);
        if (selectionArgs != null) {
            for (String s : selectionArgs) {
                all.add(s);
            }
        }
        return all.toArray(new String[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        Target t = target(uri);
        Cursor c = helper.getReadableDatabase().query(t.view, projection, and(t.where, selection),
                args(t, selectionArgs), null, null, sortOrder, uri.getQueryParameter("limit"));
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    /** Ids of the rows of t's view that the selection picks. */
    private List<Long> ids(SQLiteDatabase db, Target t, String column, String selection, String[] selectionArgs) {
        List<Long> ids = new ArrayList<Long>();
        Cursor c = db.query(t.view, new String[] { column }, and(t.where, selection), args(t, selectionArgs),
                null, null, null);
        try {
            while (c.moveToNext()) {
                ids.add(c.getLong(0));
            }
        } finally {
            c.close();
        }
        return ids;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        Target t = target(uri);
        ContentValues v = new ContentValues(values);
        long id;
        Uri base;
        if ("raw_contacts".equals(t.table)) {
            base = ContactsContract.RawContacts.CONTENT_URI;
            ContentValues cv = new ContentValues();
            cv.put(Contacts.CONTACT_LAST_UPDATED_TIMESTAMP, System.currentTimeMillis());
            long contactId = db.insert("contacts", null, cv);
            v.put(ContactsContract.RawContacts.CONTACT_ID, contactId);
            id = db.insertOrThrow("raw_contacts", null, v);
            cv.clear();
            cv.put(Contacts.LOOKUP_KEY, "0r" + id);
            db.update("contacts", cv, "_id = ?", new String[] { String.valueOf(contactId) });
        } else if ("data".equals(t.table)) {
            base = ContactsContract.Data.CONTENT_URI;
            if (t.mimetype != null) {
                v.put(ContactsContract.Data.MIMETYPE, t.mimetype);
            } else if (MATCHER.match(uri) == RAW_CONTACTS_ID_DATA) {
                v.put(ContactsContract.Data.RAW_CONTACT_ID, Long.parseLong(uri.getPathSegments().get(1)));
            }
            if (StructuredName.CONTENT_ITEM_TYPE.equals(v.getAsString(ContactsContract.Data.MIMETYPE))) {
                completeName(v, v);
            }
            // A phone row gets no normalized_number (data4) unless the caller writes one, unlike
            // Android's provider, which fills it in; so view_phone_lookup's normalized_number
            // shows only what was written.
            id = db.insertOrThrow("data", null, v);
            updateContact(db, contactOfRaw(db, v.getAsLong(ContactsContract.Data.RAW_CONTACT_ID)));
        } else {
            throw new UnsupportedOperationException("Cannot insert into " + uri);
        }
        changed(uri);
        return ContentUris.withAppendedId(base, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        Target t = target(uri);
        if (t.table == null) {
            throw new UnsupportedOperationException("Cannot update " + uri);
        }
        List<Long> ids = ids(db, t, "_id", selection, selectionArgs);
        for (long id : ids) {
            String[] idArg = { String.valueOf(id) };
            if ("data".equals(t.table)) {
                ContentValues v = new ContentValues(values);
                Cursor row = db.query("data", null, "_id = ?", idArg, null, null, null);
                try {
                    row.moveToFirst();
                    if (StructuredName.CONTENT_ITEM_TYPE.equals(row.getString(row.getColumnIndex("mimetype")))) {
                        ContentValues old = new ContentValues();
                        for (int i = 1; i <= 9; i++) {
                            old.put("data" + i, row.getString(row.getColumnIndex("data" + i)));
                        }
                        old.putAll(v);
                        completeName(v, old);
                    }
                } finally {
                    row.close();
                }
                // data_version stays as the caller wrote it, whereas Android's provider raises it
                // each time the row changes.
                db.update("data", v, "_id = ?", idArg);
            } else {
                // version and dirty stay as the caller gave them, whereas Android's provider
                // raises version on each change and sets dirty when the caller is not a sync
                // adapter.
                db.update(t.table, values, "_id = ?", idArg);
            }
        }
        if ("data".equals(t.table)) {
            for (long contactId : ids(db, t, "contact_id", "_id IN (" + TextUtils.join(",", ids) + ")", null)) {
                updateContact(db, contactId);
            }
        }
        if (!ids.isEmpty()) {
            changed(uri);
        }
        return ids.size();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        Target t = target(uri);
        if (t.table == null) {
            throw new UnsupportedOperationException("Cannot delete " + uri);
        }
        List<Long> ids = ids(db, t, "_id", selection, selectionArgs);
        List<Long> contactIds = ids(db, t, "contacts".equals(t.table) ? "_id" : "contact_id", selection,
                selectionArgs);
        String in = "(" + TextUtils.join(",", ids) + ")";
        if ("contacts".equals(t.table)) {
            db.delete("data", "raw_contact_id IN (SELECT _id FROM raw_contacts WHERE contact_id IN " + in + ")", null);
            db.delete("raw_contacts", "contact_id IN " + in, null);
        } else if ("raw_contacts".equals(t.table)) {
            db.delete("data", "raw_contact_id IN " + in, null);
        }
        db.delete(t.table, "_id IN " + in, null);
        // A contact lives as long as one of its raw contacts does.
        db.delete("contacts", "_id NOT IN (SELECT contact_id FROM raw_contacts)", null);
        for (long contactId : contactIds) {
            updateContact(db, contactId);
        }
        if (!ids.isEmpty()) {
            changed(uri);
        }
        return ids.size();
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case CONTACTS:
                return Contacts.CONTENT_TYPE;
            case CONTACTS_ID:
            case CONTACTS_LOOKUP:
            case CONTACTS_LOOKUP_ID:
                return Contacts.CONTENT_ITEM_TYPE;
            case PHONES:
                return Phone.CONTENT_TYPE;
            case PHONES_ID:
                return Phone.CONTENT_ITEM_TYPE;
            // Raw contact, data, e-mail and phone lookup URIs get null here, whereas Android's
            // provider returns their MIME types (RawContacts.CONTENT_TYPE, Email.CONTENT_TYPE and
            // so on).
            default:
                return null;
        }
    }

    /** Observers of the app watch the contacts URI: every change here shows up there too. */
    private void changed(Uri uri) {
        getContext().getContentResolver().notifyChange(Contacts.CONTENT_URI, null);
        if (!uri.getPath().startsWith(Contacts.CONTENT_URI.getPath())) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    private static long contactOfRaw(SQLiteDatabase db, Long rawContactId) {
        Cursor c = db.rawQuery("SELECT contact_id FROM raw_contacts WHERE _id = ?",
                new String[] { String.valueOf(rawContactId) });
        try {
            if (!c.moveToFirst()) {
                throw new IllegalArgumentException("No raw contact " + rawContactId);
            }
            return c.getLong(0);
        } finally {
            c.close();
        }
    }

    /**
     * Keeps a StructuredName row whole, as Android's provider does: a display name (data1) written
     * without name parts is split into given (data2), middle (data5) and family (data3) names;
     * name parts written without a display name are joined into it. v holds the values written,
     * row the row as it will be.
     */
    private static void completeName(ContentValues v, ContentValues row) {
        boolean nameGiven = !TextUtils.isEmpty(v.getAsString(StructuredName.DISPLAY_NAME));
        boolean partsGiven = false;
        boolean partsSpecified = false;
        for (String key : new String[] { "data2", "data3", "data4", "data5", "data6", "data7", "data8", "data9" }) {
            partsGiven |= !TextUtils.isEmpty(v.getAsString(key));
            partsSpecified |= v.containsKey(key);
        }
        if (nameGiven && !partsGiven) {
            // The split uses whitespace alone and knows no prefixes or suffixes. For example, "Dr.
            // Anna Maria Lind" gives given "Dr.", middle "Anna Maria" and family "Lind", whereas
            // Android's name splitter would put "Dr." into the prefix (data4).
            String[] words = v.getAsString(StructuredName.DISPLAY_NAME).trim().split("\\s+");
            v.put(StructuredName.GIVEN_NAME, words[0]);
            v.put(StructuredName.FAMILY_NAME, words.length > 1 ? words[words.length - 1] : null);
            v.put(StructuredName.MIDDLE_NAME, words.length > 2
                    ? TextUtils.join(" ", Arrays.copyOfRange(words, 1, words.length - 1)) : null);
        } else if (!nameGiven && partsSpecified) {
            List<String> parts = new ArrayList<String>();
            for (String key : new String[] { "data4", "data2", "data5", "data3", "data6" }) {
                if (!TextUtils.isEmpty(row.getAsString(key))) {
                    parts.add(row.getAsString(key));
                }
            }
            v.put(StructuredName.DISPLAY_NAME, parts.isEmpty() ? null : TextUtils.join(" ", parts));
        }
    }

    /**
     * The list has no structured phonetic name, which Android's provider ranks between the
     * structured name and the nickname. A StructuredName row that carries only phonetic parts
     * (data7 to data9) keeps data1 empty, so such a contact gets no display name here, while
     * Android would show the phonetic name.
     */
    private static final String[] NAME_SOURCES = { StructuredName.CONTENT_ITEM_TYPE, Nickname.CONTENT_ITEM_TYPE,
            Organization.CONTENT_ITEM_TYPE, Phone.CONTENT_ITEM_TYPE, Email.CONTENT_ITEM_TYPE };

    private static final int[] NAME_SOURCE_IDS = { DisplayNameSources.STRUCTURED_NAME, DisplayNameSources.NICKNAME,
            DisplayNameSources.ORGANIZATION, DisplayNameSources.PHONE, DisplayNameSources.EMAIL };

    /** Works out a contact's display name, sort key, phonetic name, phone flag and photo from its data. */
    private static void updateContact(SQLiteDatabase db, long contactId) {
        String id = String.valueOf(contactId);
        String rows = " FROM data WHERE raw_contact_id IN (SELECT _id FROM raw_contacts WHERE contact_id = ?)";
        ContentValues cv = new ContentValues();
        cv.putNull(Contacts.DISPLAY_NAME);
        cv.put(Contacts.DISPLAY_NAME_SOURCE, DisplayNameSources.UNDEFINED);
        cv.putNull(Contacts.PHONETIC_NAME);
        for (int i = 0; i < NAME_SOURCES.length && cv.getAsString(Contacts.DISPLAY_NAME) == null; i++) {
            Cursor c = db.rawQuery("SELECT data1, data7, data8, data9" + rows
                    + " AND mimetype = ? AND data1 IS NOT NULL AND data1 <> '' ORDER BY _id LIMIT 1",
                    new String[] { id, NAME_SOURCES[i] });
            try {
                if (c.moveToFirst()) {
                    cv.put(Contacts.DISPLAY_NAME, c.getString(0));
                    cv.put(Contacts.DISPLAY_NAME_SOURCE, NAME_SOURCE_IDS[i]);
                    if (i == 0) {
                        List<String> phonetic = new ArrayList<String>();
                        for (int k = 1; k <= 3; k++) {
                            if (!TextUtils.isEmpty(c.getString(k))) {
                                phonetic.add(c.getString(k));
                            }
                        }
                        cv.put(Contacts.PHONETIC_NAME, phonetic.isEmpty() ? null : TextUtils.join(" ", phonetic));
                    }
                }
            } finally {
                c.close();
            }
        }
        String name = cv.getAsString(Contacts.DISPLAY_NAME);
        // Here the alternative name is a copy of the primary one, whereas Android's provider
        // builds it family name first for Western names.
        cv.put(Contacts.DISPLAY_NAME_ALTERNATIVE, name);
        cv.put(Contacts.SORT_KEY_PRIMARY, name);
        cv.put(Contacts.SORT_KEY_ALTERNATIVE, name);
        cv.put(Contacts.CONTACT_LAST_UPDATED_TIMESTAMP, System.currentTimeMillis());
        db.update("contacts", cv, "_id = ?", new String[] { id });
        db.execSQL("UPDATE contacts SET has_phone_number = EXISTS (SELECT 1" + rows + " AND mimetype = ?),"
                + " photo_id = (SELECT _id" + rows + " AND mimetype = ? AND data15 IS NOT NULL"
                + " ORDER BY is_super_primary DESC, _id LIMIT 1) WHERE _id = ?",
                new String[] { id, Phone.CONTENT_ITEM_TYPE, id, Photo.CONTENT_ITEM_TYPE, id });
    }
}
