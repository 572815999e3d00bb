/*
 * Supplies the rows of a ListMenuWindow from one of three sources, tried in this order: a list of
 * views, an array of string resource ids, or a labels array. When all three are null, rows come
 * from the window's listener. Layouts and view ids are found by name through getIdentifier in the
 * context's package. Each bound row's text view is stored in ListMenuWindow's static itemText
 * field, so that field always points at the most recently bound row.
 */
package org.ralvoto.dialer.widget;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

 final class ListMenuAdapter extends BaseAdapter {
	private final ListMenuWindow listWindow;


    ListMenuAdapter(ListMenuWindow listMenuWindow)
    {
        listWindow = listMenuWindow;
    }


    public int getCount()
    {
        // A positive titleRes is used as the count ahead of every list or array.
        if(listWindow.titleRes > 0)
            return listWindow.titleRes;
        // With no view list and no id array, the count is the labels length, so labels must not be
        // null here.
        if(listWindow.itemList == null && (listWindow.itemIds == null))
        {
            return listWindow.labels.length;
        }
        if(listWindow.itemList == null)
        {
            return listWindow.itemIds.length;
        } else
        {
            return listWindow.itemList.size();
        }
    }

    public Object getItem(int position)
    {
        if(listWindow.itemList == null)
        {
            // Without a view list this returns the shared itemText view last bound, not one tied
            // to the given position.
            return ListMenuWindow.itemText;
        } else
        {
            return listWindow.itemList.get(position);
        }
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        // With no source at all, the listener builds the row; a null listener gives a null row.
        if(listWindow.itemList == null && listWindow.itemIds == null && listWindow.labels == null)
        {
            if(listWindow.listener == null)
            {
                return null;
            } else
            {
                return listWindow.listener.getView(position, convertView, parent);
            }
        }
        LinearLayout layout;
        if(convertView == null)
        {
            layout = (LinearLayout)listWindow.inflater.inflate(listWindow.resources.getIdentifier("fmlib_list_menu_window_item", "layout", listWindow.context.getPackageName()), null);
            ListMenuWindow.itemText = (TextView)layout.findViewById(listWindow.resources.getIdentifier("tvItem", "id", listWindow.context.getPackageName()));
            // A new text row takes its text size from lastItemText, when there is one, so rows
            // match that view's size.
            if(listWindow.itemList == null && ListMenuWindow.lastItemText != null)
                ListMenuWindow.itemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ListMenuWindow.lastItemText.getTextSize());
        } else
        {
            layout = (LinearLayout)convertView;
            ListMenuWindow.itemText = (TextView)layout.findViewById(listWindow.resources.getIdentifier("tvItem", "id", listWindow.context.getPackageName()));
        }
        // Labels are used only when both the view list and the id array are null; an id array
        // takes precedence over labels.
        if(listWindow.itemList == null && listWindow.itemIds == null)
        {
            ListMenuWindow.itemText.setVisibility(View.VISIBLE);
            ListMenuWindow.itemText.setText(listWindow.labels[position]);
        } else
        if(listWindow.itemList == null)
        {
            ListMenuWindow.itemText.setVisibility(View.VISIBLE);
            ListMenuWindow.itemText.setText(listWindow.itemIds[position]);
        } else
        {
            LinearLayout listViewItemContainer = (LinearLayout)layout.findViewById(listWindow.resources.getIdentifier("listViewItemContainer", "id", listWindow.context.getPackageName()));
            // Clears whatever view a recycled row held before adding this position's view.
            listViewItemContainer.removeAllViews();
            // A view can have only one parent, so the item is removed from its old container
            // before it is added here. Otherwise addView would throw.
            LinearLayout itemLayout = (LinearLayout)listWindow.itemList.get(position).getParent();
            if(itemLayout != null)
                itemLayout.removeAllViews();
            listWindow.itemList.get(position).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
            listViewItemContainer.addView(listWindow.itemList.get(position));
        }
        int parentHeight = 38;
        // Sets the row's background and minimum height from its position among getCount rows, with
        // 38 passed as the height.
        FmPreferenceUtils.setItemBackgroundResourceAdnMinHeigth(layout, position, getCount(), parentHeight);
        return layout;
    }

}
