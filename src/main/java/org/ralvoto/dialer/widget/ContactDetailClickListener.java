package org.ralvoto.dialer.widget;

import android.view.View;

 /**
  * Sends every click on the attached view to the item view's handleDetailClick, whatever view was
  * clicked.
  */
 final class ContactDetailClickListener implements android.view.View.OnClickListener {


    ContactDetailItemView itemView;
    
    ContactDetailClickListener(ContactDetailItemView v)
    {
    	itemView = v;
    }

    public void onClick(View view)
    {        
        itemView.handleDetailClick();
    }
}
