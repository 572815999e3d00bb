/*
 * Dispatches FavoritesTab messages by their what field. The four handled kinds are a list refresh
 * followed by a queued title update, a button reset on the visible row for a given position, a
 * dial of the favorite at a position, and the title and button update itself. The no-argument
 * Handler constructor binds it to the Looper of the creating thread, so the view changes run
 * there. Messages with any other what are ignored.
 */
package org.ralvoto.dialer.tab;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.model.Contact;
import org.ralvoto.dialer.widget.FavoriteItemView;

final class FavoritesMessageHandler extends Handler
{

    final FavoritesTab favoritesTab;

    FavoritesMessageHandler(FavoritesTab favoritestab)
    {
        super();
        favoritesTab = favoritestab;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        if (message.what == FavoritesTab.REFRESH_FAVORITE_LIST)
        {
            favoritesTab.reFreshView();
            // Queued instead of handled inline, so the title update runs as its own message after
            // reFreshView has returned.
            favoritesTab.favoritesHandler.sendEmptyMessage(FavoritesTab.CHANGE_TITLE);
        } else
        if (message.what == FavoritesTab.REFRESH_BUTTON_SELECTED_STATUS)
        {
            // Bundle.getInt gives 0 when the sender set no position, which selects the first row.
            int position = message.getData().getInt("position");
            // Only the visible children are scanned. Each row's photo view carries its
            // list position as an Integer tag, which is compared with the requested position.
            for (int i = 0; i < favoritesTab.favoritesListView.getChildCount(); i++)
            {
                FavoriteItemView favoriteitemview = (FavoriteItemView)favoritesTab.favoritesListView.getChildAt(i);
                // Each visible row's photo tag must be an Integer; a missing tag makes the
                // unboxing throw.
                if (favoriteitemview != null && ((Integer)favoriteitemview.findViewById(R.id.photo).getTag()).intValue() == position)
                {
                    if (favoritesTab.deleteMode)
                    {
                        favoriteitemview.hitDelDetailBtn(false);
                    } else
                    {
                        favoriteitemview.hitOnlyDelDetailBtn(false);
                    }
                }
            }

        } else
        if (message.what == FavoritesTab.LISTVIEW_ITEAM_CLICKED)
        {
            int position = message.getData().getInt("position");
            // The position indexes favoriteContacts directly, so it must be in range and match the
            // adapter's order.
            favoritesTab.dialAction((Contact)favoritesTab.favoriteContacts.get(position));
        } else
        if (message.what == FavoritesTab.CHANGE_TITLE && !favoritesTab.deleteMode)
        {
            // CHANGE_TITLE is ignored in delete mode. Otherwise hasDelButShow hides the add button and
            // switches edit to the done text and background.
            favoritesTab.addFavoriteButton.setVisibility(FavoritesTab.hasDelButShow ? View.GONE : View.VISIBLE);
            favoritesTab.editButton.setText(FavoritesTab.hasDelButShow ? R.string.dialpad_done_btn : R.string.text_edit);
            favoritesTab.editButton.setBackgroundResource(FavoritesTab.hasDelButShow ? R.drawable.blue_sl_btn : R.drawable.left_btn);
        }
    }
}
