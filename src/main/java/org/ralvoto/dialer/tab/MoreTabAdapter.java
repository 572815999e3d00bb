/*
 * Supplies the three rows of the More tab list. Each row is a MoreTabItemSet that shows a title
 * string and a per-position background, both taken from the two resource arrays.
 */
package org.ralvoto.dialer.tab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.ralvoto.dialer.R;

/**
 * Fixed three-row menu. titleResIds and backgroundResIds are parallel arrays and must keep the same
 * length and order, because getCount reads only the titles.
 */
final class MoreTabAdapter extends BaseAdapter
{
    int[] titleResIds;
    int[] backgroundResIds;

    final MoreTab moreTab;

    MoreTabAdapter(MoreTab moretab)
    {
        super();
        moreTab = moretab;
        titleResIds = new int[] { 
        	R.string.more_setting, 
        	R.string.more_recommendation, 
        	R.string.more_help
        };
        backgroundResIds = new int[] { 
        	R.drawable.fmlib_round_rectangle_top_selector, 
        	R.drawable.fmlib_round_rectangle_center_selector, 
        	R.drawable.fmlib_round_rectangle_bottom_selector
        };
    }

    @Override
    public final int getCount()
    {
        return titleResIds.length;
    }

    @Override
    public final Object getItem(int i)
    {
        // No item objects exist here. Callers work with the position, which getItemId returns
        // unchanged.
        return null;
    }

    @Override
    public final long getItemId(int i)
    {
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // Recycled rows are reused as they come, and the inflated layout's root must be a
        // MoreTabItemSet for the cast below.
        if (convertView == null)
        	convertView = moreTab.inflater.inflate(R.layout.more_tab_item_set, null);
        ((MoreTabItemSet)convertView).setTitle(moreTab.getResources().getString(titleResIds[position]));
        convertView.setBackgroundResource(backgroundResIds[position]);
        return convertView;
    }
}
