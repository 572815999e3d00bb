/*
 * Serves a list as plain TextViews, one per element, and reports the middle index as the current
 * number's place.
 */
package org.ralvoto.dialer.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 扫描模式下 Gallery 的号码适配器；当前号码位于列表中间。
 */
public class PhoneListViewAdapter extends BaseAdapter {
    private final Context context;
    private final List items;

    public PhoneListViewAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * 当前号码所在的位置
     */
    public int getDigitsPosition() {
        // Integer division: five items give 2, the third entry; four items also give 2; an empty
        // list gives 0.
        return items.size() / 2;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView; otherwise it creates a bare one with default styling.
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : new TextView(context);
        // String.valueOf accepts any element type, and a null element shows as "null".
        view.setText(String.valueOf(items.get(position)));
        return view;
    }
}
