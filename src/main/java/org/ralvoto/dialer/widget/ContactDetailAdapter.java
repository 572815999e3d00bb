/*
 * Feeds a spinner whose entries are string resource ids: each row inflates the spinner item layout
 * and shows the resolved string for its id.
 */
package org.ralvoto.dialer.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.ralvoto.dialer.R;

 final class ContactDetailAdapter extends BaseAdapter {
	 /**
	  * Starts null, so setValues must be called before the spinner asks for getCount or a row.
	  */
	 int values[];
	 final ContactDetailItemView itemView;

	 ContactDetailAdapter(ContactDetailItemView itemView){
		this.itemView = itemView; 
	 }
		 public int getCount()
		    {
		        return values.length;
		    }

		    public Object getItem(int i)
		    {
		        // Returns the boxed resource id, not the resolved text.
		        return Integer.valueOf(values[i]);
		    }

		    public long getItemId(int i)
		    {
		        return i;
		    }

		    public View getView(int i, View view, ViewGroup viewgroup)
		    {
		        // Reuses a recycled row when given one and inflates a new row only when there is
		        // none.
		        if(view == null)
		            view = LayoutInflater.from(itemView.context).inflate(R.layout.contacts_spinner_item, null);
		        TextView textView = (TextView)view.findViewById(R.id.tv_spinner_type);
		        textView.setText(itemView.context.getResources().getString(values[i]));
		        return view;
		    }

		    public void setValues(int value[])
		    {
		        values = value;
		    }
}
