/*
 * List adapter that shows the display name of each Contact, one row per item, and reuses rows
 * through a view holder. init must run before the adapter is used, because getCount and getView
 * read itemList directly.
 */
package org.ralvoto.dialer.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import org.ralvoto.dialer.R;
import org.ralvoto.dialer.model.Contact;

import java.util.List;

public class SearchAdapter extends BaseAdapter{
    private Context context;
	private boolean showAll = false;
    public List itemList;
	private Typeface typeface;

    public SearchAdapter(Context context){
        this.context = context;
        typeface = BaseUtil.getTypeface(this.context);
    }

    /**
     * Keeps the given list itself rather than a copy, so clearList later empties the caller's list
     * too.
     */
    public void init(List list, boolean all){
        this.itemList = list;
		this.showAll = all;
    }

    public void clearList(){
    	if(itemList != null){
    		itemList.clear();
    	}
    } 
    
    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder{
        TextView nameText;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (contentView == null){
            view = LayoutInflater.from(context).inflate(R.layout.dia_history_listview_item,null);
            holder = new ViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.contactnametv);
            // The font is set once, at inflation, and recycled rows keep it.
            holder.nameText.setTypeface(typeface);
            view.setTag(holder);
        }else {
            view = contentView;
            holder = (ViewHolder) view.getTag();
        }
        Contact contact = (Contact)itemList.get(position);
        holder.nameText.setText(contact.displayName);
        return view;
    }
}
