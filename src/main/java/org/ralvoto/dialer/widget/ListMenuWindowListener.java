package org.ralvoto.dialer.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the rows of a ListMenuWindow built with a row count instead of items.
 */
public interface ListMenuWindowListener {

    View getView(int position, View convertView, ViewGroup parent);
}
