package org.ralvoto.dialer.widget;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder
{

    ImageView iconView;
    TextView textView;
    boolean selected;
    ItemViewHolder()
    {
        super();
        // A new holder starts out selected.
        selected = true;
    }
}
