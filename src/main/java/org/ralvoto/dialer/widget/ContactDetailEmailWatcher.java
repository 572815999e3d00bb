/*
 * Keeps a contact item in step with its tertiary edit field as the user types. For view type 2 the
 * text becomes the address and is also queued in the activity's update map under key 8. For other
 * types it becomes the display name. The item view's context must be a ContactDetailActivity
 * because of the cast.
 */
package org.ralvoto.dialer.widget;

import android.text.Editable;

import java.util.HashMap;

import org.ralvoto.dialer.tab.ContactDetailActivity;

 final class ContactDetailEmailWatcher implements android.text.TextWatcher {

    
    ContactDetailItemView itemView;
    ContactDetailEmailWatcher(ContactDetailItemView itemView)
    {
    	this.itemView = itemView;
    }
    

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Refreshes the clear button first, so it reflects the new text before the contact item is
        // touched.
        itemView.updateClearButton(itemView.tertiaryEditText);
        switch(itemView.viewType)
        {
        case 2:
            itemView.contactItem.setAddress(s.toString());
            // Only contacts with a positive id are queued; a null, zero or negative id changes the
            // item alone.
            if(itemView.contactItem.getId() != null && itemView.contactItem.getId().longValue()>0)
            {
                HashMap contactMap = (HashMap)((ContactDetailActivity)itemView.context).getUpdateContactMap().get(itemView.contactItem.getId());
                // The first edit for a contact creates its per-contact map; later edits overwrite
                // the same key.
                if(contactMap == null)
                {
                    HashMap map = new HashMap();
                    map.put(Integer.valueOf(8), s.toString());
                    ((ContactDetailActivity)itemView.context).getUpdateContactMap().put(itemView.contactItem.getId(), map);
                } else
                {
                    contactMap.put(Integer.valueOf(8), s.toString());
                }
            }
            break;
        default:
            itemView.contactItem.setDisplayName(s.toString());
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void afterTextChanged(Editable s)
    {
    }
}
