package org.ralvoto.dialer.tab;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import org.ralvoto.dialer.model.Contact;

/**
 * Dials the tapped favorite. The position indexes favoriteContacts directly, so the adapter must
 * show them in the same order.
 */
final class FavoritesItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

    final FavoritesTab favoritesTab;

    FavoritesItemClickListener(FavoritesTab favoritestab)
    {
        super();
        favoritesTab = favoritestab;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
    	Log.i("abc", "------------item click");
        favoritesTab.dialAction((Contact)favoritesTab.favoriteContacts.get(position));
    }
}
