package org.ralvoto.dialer.widget;

import android.widget.ImageView;
import android.widget.TextView;

final class FavoritesListViewHolder
{

    final FavoritesListAdapter adapter;
    private FavoritesListViewHolder(FavoritesListAdapter adapter)
    {
        this.adapter = adapter;
    }

    /**
     * The byte parameter is unused. This is the package-visible way to build the holder.
     */
    FavoritesListViewHolder(FavoritesListAdapter adapter, byte unused)
    {
        this(adapter);
    }
    ImageView iconView;
    TextView titleView;
}
