/*
 * Popup list of numbers built on MenuListWindow with the favorite_list layout. A tapped entry's
 * view tag holds its number, which favoritesTab dials before closing its dialMenu.
 */
package org.ralvoto.dialer.tab;

import android.content.Context;
import android.view.View;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.widget.MenuListWindow;

final class FavoritesMenuWindow extends MenuListWindow
{

    final FavoritesTab favoritesTab;

    FavoritesMenuWindow(FavoritesTab favoritestab, Context context, String[] numbers)
    {
        super(context, R.layout.favorite_list, numbers);
        favoritesTab = favoritestab;
    }

    @Override
    public final void onClick(View view)
    {
        favoritesTab.dialNumber(view.getTag().toString());
        favoritesTab.dialMenu.close();
    }
}
