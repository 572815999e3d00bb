/*
 * Holds one call log row's icon and name views for reuse; every new holder starts marked selected.
 */
package org.ralvoto.dialer.widget;

import android.widget.ImageView;
import android.widget.TextView;

final class CallLogViewHolder
{

    ImageView iconView;
    TextView nameView;
    boolean selected;
    CallLogViewHolder()
    {
        super();
        selected = true;
    }
}
