package org.ralvoto.dialer.tab;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.model.Contact;
import org.ralvoto.dialer.widget.FavoriteItemView;

/**
 * 10001 refreshes and then queues 1004. 10002 presses the delete detail button on the row at
 * "position". 10003 dials the contact at "position". 1004 syncs the add and edit buttons.
 */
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
            favoritesTab.favoritesHandler.sendEmptyMessage(FavoritesTab.CHANGE_TITLE);
        } else
        if (message.what == FavoritesTab.REFRESH_BUTTON_SELECTED_STATUS)
        {
            Bundle bundle2 = message.getData();
            int k = bundle2.getInt("position");
            // Only the visible children are scanned. Each row's photo view carries its
            // list position as an Integer tag, which is compared with the requested position.
            for (int l = 0; l < favoritesTab.favoritesListView.getChildCount(); l++)
            {
                FavoriteItemView favoriteitemview = (FavoriteItemView)favoritesTab.favoritesListView.getChildAt(l);
                if (favoriteitemview != null && ((Integer)favoriteitemview.findViewById(R.id.photo).getTag()).intValue() == k)
                {
                    // In delete mode the full delete detail action runs. Otherwise only the detail
                    // button is pressed.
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
            Bundle bundle1 = message.getData();
            int j = bundle1.getInt("position");
            favoritesTab.dialAction((Contact)favoritesTab.favoriteContacts.get(j));
        } else
        if (message.what == FavoritesTab.CHANGE_TITLE && !favoritesTab.deleteMode)
        {
            // 1004 is ignored in delete mode. Otherwise hasDelButShow hides the add button and
            // switches edit to the done text and background.
            Button button = favoritesTab.addFavoriteButton;
            int i;
            Button button1;
            int j;
            if (FavoritesTab.hasDelButShow)
                i = View.GONE;
            else
                i = View.VISIBLE;
            button.setVisibility(i);
            button1 = favoritesTab.editButton;
            if (FavoritesTab.hasDelButShow)
            	j = R.string.dialpad_done_btn;
            else
            	j = R.string.text_edit;
            button1.setText(j);
            favoritesTab.editButton.setBackgroundResource(FavoritesTab.hasDelButShow ? R.drawable.blue_sl_btn : R.drawable.left_btn);
        }
    }
}
