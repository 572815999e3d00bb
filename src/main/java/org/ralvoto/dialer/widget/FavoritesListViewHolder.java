/*
 * Holds one favorites row's icon and title views, plus the adapter that created the holder.
 */
package org.ralvoto.dialer.widget;

import android.widget.ImageView;
import android.widget.TextView;

final class FavoritesListViewHolder
{

    final FavoritesListAdapter adapter;
    FavoritesListViewHolder(FavoritesListAdapter adapter)
    {
        this.adapter = adapter;
    }
    ImageView iconView;
    TextView titleView;
}
