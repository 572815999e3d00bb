package org.ralvoto.dialer.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.ralvoto.dialer.R;

/**
 * List styles of the popup menus.
 */
public class FmPreferenceUtils {

    /**
     * A plain list: thin divider, no cache colour hint; with scrollBar the scroll bar shows.
     */
    public static void setListViewStyle(Context context, ListView listView, boolean scrollBar) {
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setDividerHeight(1);
        listView.setVerticalScrollBarEnabled(scrollBar);
    }

    /**
     * Rounded background by row place (single, first, middle, last) and a minimum height in dp.
     */
    public static void setItemBackgroundResourceAdnMinHeigth(LinearLayout layout, int position, int count, int minHeight) {
        if (count == 1)
            layout.setBackgroundResource(R.drawable.fmlib_round_rectangle_selector);
        else if (position == 0)
            layout.setBackgroundResource(R.drawable.fmlib_round_rectangle_top_selector);
        else if (position == count - 1)
            layout.setBackgroundResource(R.drawable.fmlib_round_rectangle_bottom_selector);
        else
            layout.setBackgroundResource(R.drawable.fmlib_round_rectangle_center_selector);
        layout.setMinimumHeight((int) (minHeight * layout.getResources().getDisplayMetrics().density));
    }
}
