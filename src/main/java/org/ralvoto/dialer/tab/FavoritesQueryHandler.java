/*
 * Builds the favorites list from a query cursor whose column 0 is a contact id and column 1 a
 * display name. For each row it runs a second, blocking query on the phone table and stores that
 * contact's numbers, joined with colons, in Contact.label. A non-empty result refills
 * favoriteContacts in place and calls refreshFavoritesList. An empty one clears the list when an
 * adapter exists and calls onFavoritesEmpty. Both paths end by setting the edit and add buttons
 * from deleteMode.
 */
package org.ralvoto.dialer.tab;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.model.Contact;

final class FavoritesQueryHandler extends AsyncQueryHandler
{

    final FavoritesTab favoritesTab;

    public FavoritesQueryHandler(FavoritesTab favoritestab, ContentResolver contentresolver)
    {
        super(contentresolver);
        favoritesTab = favoritestab;
    }

    @Override
    protected final void onQueryComplete(int token, Object cookie, Cursor cursor)
    {
    	Log.i("abc", "-------complete query favorite");
        if (cursor == null || cursor.getCount() <= 0)
        {
            // The empty case changes the list only when an adapter already exists. Otherwise
            // favoriteContacts stays as it was. The empty state shows either way, and edit mode
            // ends, since nothing is left to edit.
            if (cursor != null)
            {
                cursor.close();
            }
            // deleteMode is cleared first, so setShowIcon and the shared button code at the end
            // both see edit mode as off.
            favoritesTab.deleteMode = false;
            if (favoritesTab.favoritesAdapter != null)
            {
                if (favoritesTab.favoriteContacts == null)
                {
                    favoritesTab.favoriteContacts = new ArrayList();
                }
                else
                {
                    favoritesTab.favoriteContacts.clear();
                }
                favoritesTab.favoritesAdapter.setDataList(favoritesTab.favoriteContacts);
                favoritesTab.favoritesAdapter.notifyDataSetChanged();
                favoritesTab.favoritesAdapter.setShowIcon(favoritesTab.deleteMode);
                favoritesTab.addFavoriteButton.setVisibility(View.VISIBLE);
                favoritesTab.editButton.setText(R.string.text_edit);
            }
            favoritesTab.onFavoritesEmpty();
        }
        else
        {
            if (favoritesTab.favoriteContacts == null)
            {
                favoritesTab.favoriteContacts = new ArrayList();
            }
            else
            {
                favoritesTab.favoriteContacts.clear();
            }
            // The activity takes over this cursor's lifecycle, so the cursor is not closed in this
            // method.
            favoritesTab.startManagingCursor(cursor);
            while(cursor.moveToNext())
            {
                String contactId = cursor.getString(0);
                // This query runs synchronously on the thread that delivers onQueryComplete, once
                // for each favorite.
                Cursor phoneCursor = favoritesTab.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id=" + contactId, null, null);
                // Example: numbers 555, 555, 777 give "555:777:", and 1, 2, 1 give "1:2:1:",
                // because only a repeat of the previous number is dropped. A contact with no phone
                // rows gets an empty label.
                String numbers = "";
                String lastNumber = "";
                if (phoneCursor != null && phoneCursor.getCount() > 0)
                {
                    // Join the numbers, skipping a number equal to the one before it
                    while (phoneCursor.moveToNext())
                    {
                        String number = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
                        if(!TextUtils.equals(lastNumber, number))
                        	numbers = numbers + number + ":";
                        lastNumber = number;
                    }
                }
                if (phoneCursor != null)
                    phoneCursor.close();
                Contact contact = new Contact();
                contact.displayName = cursor.getString(1);
                contact.label = numbers;
                contact.contactId = contactId;
                favoritesTab.favoriteContacts.add(contact);
            }
            if (favoritesTab.favoriteContacts.size() > 0)
            {
                favoritesTab.refreshFavoritesList();
            }
        }
        // This runs after both branches, so the buttons follow deleteMode.
        // Edit is hidden when there are no favorites.
        favoritesTab.editButton.setVisibility(cursor != null && cursor.getCount() > 0 ? View.VISIBLE : View.GONE);
        // These lines repeat the choice CHANGE_TITLE makes in FavoritesMessageHandler, here keyed
        // on deleteMode rather than hasDelButShow.
        favoritesTab.editButton.setBackgroundResource(favoritesTab.deleteMode ? R.drawable.blue_sl_btn : R.drawable.left_btn);
        favoritesTab.addFavoriteButton.setVisibility(favoritesTab.deleteMode ? View.GONE : View.VISIBLE);
        favoritesTab.editButton.setText(favoritesTab.deleteMode ? R.string.dialpad_done_btn : R.string.text_edit);
    }
}
