package org.ralvoto.dialer.tab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.ralvoto.dialer.R;

/**
 * Fixed three-row menu. titleResIds and iconResIds are parallel arrays and must keep the same
 * length and order, because getCount reads only the titles.
 */
final class MoreTabAdapter extends BaseAdapter
{
    int[] titleResIds;
    int[] iconResIds;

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
        iconResIds = new int[] { 
        	2130837668, 
        	2130837666, 
        	2130837665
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
        // No item object backs a row. Callers work with the position.
        return null;
    }

    @Override
    public final long getItemId(int i)
    {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        Object obj = view;
        // A recycled view is reused as it is. The inflated layout must be a MoreTabItemSet,
        // because it is cast to one below.
        if (view == null)
        	obj = moreTab.inflater.inflate(2130903105, null);
        ((MoreTabItemSet)obj).setTitle(moreTab.getResources().getString(titleResIds[i]));
        ((View)obj).setBackgroundResource(iconResIds[i]);
        return ((View) (obj));
    }
}
