/*
 * Background job that looks a phone number up in the contacts provider and decides which text the
 * name view should show. When that text differs from what is already shown, it posts the text to
 * the UI thread as a NameUpdateTask. It reads the resolver's context and mainHandler and
 * overwrites cachedName with the chosen text.
 */
package org.ralvoto.dialer.core;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * 名称查找task
 */
final class NameLookupTask implements Runnable {
    String cachedName = null;

    final TextView nameView;
    final ContactNameResolver resolver;
    final String number;

    NameLookupTask(ContactNameResolver contactNameResolver, String cachedName,
                   String number, TextView nameView) {
        super();

        this.resolver = contactNameResolver;
        this.cachedName = cachedName;
        this.number = number;
        this.nameView = nameView;
    }

    @Override
    public void run() {
        Cursor cursor = null;
        String text = null;
        boolean display = false;

        Uri uri = Uri.withAppendedPath(
                        ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                        Uri.encode(this.number));

        cursor = this.resolver.context.getContentResolver()
                        .query(uri,
                                        new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME},
                                        null, null, null);

        // No match: a non-empty cached name is replaced by the bare number, so cached "Ann" for
        // 12345 displays 12345. An empty cached name leads to no post at all.
        if ((cursor == null) || (cursor.getCount() <= 0)) {
            if (!TextUtils.isEmpty(this.cachedName)) {
                this.cachedName = this.number;
                display = true;
            }
        } else {
            cursor.moveToFirst();
            // Match: a name is posted only if it differs from the cached one, so a view already
            // showing the current name is left alone.
            if (!TextUtils.equals(this.cachedName, (cursor.getString(0)))) {
                this.cachedName = cursor.getString(0);
                display = true;
            }
        }

        if (cursor != null) {
            cursor.close();
        }
        text = this.cachedName;

        // update ui
        if (display) {
            this.resolver.mainHandler.post(new NameUpdateTask(this, text));
        }
    }
}
