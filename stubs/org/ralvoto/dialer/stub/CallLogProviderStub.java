/*
 * Stand-in for Android's Call Log provider (authority call_log), which the host (Robolectric)
 * does not have: a small SQLite-backed provider used by the start and the tests. It keeps the
 * calls table and answers content://call_log/calls and content://call_log/calls/<id> with the
 * columns, selections and sort orders the app uses (a sort order may carry its own "limit").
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
import android.provider.CallLog;
import android.text.TextUtils;

/**
 * Rows live in an in-memory SQLite database (the helper gets no file name), so they last only as
 * long as this provider object, whereas the device's call log is kept on disk across restarts.
 */
public class CallLogProviderStub extends ContentProvider {

    private static final int CALLS = 1;
    private static final int CALLS_ID = 2;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(CallLog.AUTHORITY, "calls", CALLS);
        MATCHER.addURI(CallLog.AUTHORITY, "calls/#", CALLS_ID);
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, null, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT,"
                    + " presentation INTEGER NOT NULL DEFAULT 1, date INTEGER, duration INTEGER,"
                    + " data_usage INTEGER, type INTEGER, features INTEGER NOT NULL DEFAULT 0,"
                    + " subscription_component_name TEXT, subscription_id TEXT, new INTEGER, name TEXT,"
                    + " numbertype INTEGER, numberlabel TEXT, countryiso TEXT, voicemail_uri TEXT,"
                    + " is_read INTEGER, geocoded_location TEXT, lookup_uri TEXT, matched_number TEXT,"
                    + " normalized_number TEXT, photo_id INTEGER NOT NULL DEFAULT 0, photo_uri TEXT,"
                    + " formatted_number TEXT, transcription TEXT, last_modified INTEGER)");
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

    /** The selection narrowed to the row a calls/<id> URI names. */
    private static String where(Uri uri, String selection) {
        switch (MATCHER.match(uri)) {
            case CALLS:
                return selection;
            case CALLS_ID:
                String byId = CallLog.Calls._ID + " = " + ContentUris.parseId(uri);
                return TextUtils.isEmpty(selection) ? byId : byId + " AND (" + selection + ")";
            default:
                // Calls.CONTENT_FILTER_URI (calls/filter/<number>), which Android's call log
                // provider answers, matches neither pattern here and ends in this exception.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        Cursor c = helper.getReadableDatabase().query("calls", projection, where(uri, selection), selectionArgs,
                null, null, sortOrder, uri.getQueryParameter(CallLog.Calls.LIMIT_PARAM_KEY));
        c.setNotificationUri(getContext().getContentResolver(), CallLog.Calls.CONTENT_URI);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        where(uri, null);
        ContentValues v = new ContentValues(values);
        v.put(CallLog.Calls.LAST_MODIFIED, System.currentTimeMillis());
        long id = helper.getWritableDatabase().insertOrThrow("calls", null, v);
        changed();
        return ContentUris.withAppendedId(CallLog.Calls.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues v = new ContentValues(values);
        v.put(CallLog.Calls.LAST_MODIFIED, System.currentTimeMillis());
        int count = helper.getWritableDatabase().update("calls", v, where(uri, selection), selectionArgs);
        if (count > 0) {
            changed();
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete("calls", where(uri, selection), selectionArgs);
        if (count > 0) {
            changed();
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return MATCHER.match(uri) == CALLS_ID ? CallLog.Calls.CONTENT_ITEM_TYPE : CallLog.Calls.CONTENT_TYPE;
    }

    private void changed() {
        getContext().getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
    }
}
