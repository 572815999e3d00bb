/*
 * ArrayAdapter over a Contact array using the search_result_item layout, which puts each Contact's
 * toString() into R.id.name. items keeps a separate list passed in by the caller.
 */
package org.ralvoto.dialer.tab;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.model.Contact;

public final class SearchResultAdapter extends ArrayAdapter
{
	public List items;
    
	public SearchResultAdapter(Context context, Contact[] contacts, List list) {
		super(context, R.layout.search_result_item, R.id.name, contacts);
		items = list;
	}

}
