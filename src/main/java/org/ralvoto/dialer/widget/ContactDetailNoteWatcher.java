/*
 * Keeps a contact item in step with its quaternary edit field as the user types. For view type 2
 * the text becomes the memo and is queued in the ContactDetailActivity's update map under key 9.
 * Other types only set the display name. The item view's context must be that activity for the
 * casts to hold.
 */
package org.ralvoto.dialer.widget;

import android.text.Editable;

import java.util.HashMap;

import org.ralvoto.dialer.tab.ContactDetailActivity;

 final class ContactDetailNoteWatcher implements android.text.TextWatcher {

    
    ContactDetailItemView itemView;
    ContactDetailNoteWatcher(ContactDetailItemView itemView)
    {
    	this.itemView = itemView;
    }
    

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Refreshes the clear button for the quaternary field on each change.
        itemView.updateClearButton(itemView.quaternaryEditText);
        switch(itemView.viewType)
        {
        case 2:
            itemView.contactItem.setMemo(s.toString());
            // Queues the memo only for a positive id; a null or non-positive id leaves the update
            // map alone.
            if(itemView.contactItem.getId() != null && itemView.contactItem.getId().longValue()>0)
            {
                HashMap contactMap = (HashMap)((ContactDetailActivity)itemView.context).getUpdateContactMap().get(itemView.contactItem.getId());
                // A missing entry gets a new per-contact map; an existing one keeps its other
                // fields and has only key 9 replaced.
                if(contactMap == null)
                {
                    HashMap map = new HashMap();
                    map.put(Integer.valueOf(9), s.toString());
                    ((ContactDetailActivity)itemView.context).getUpdateContactMap().put(itemView.contactItem.getId(), map);
                } else
                {
                    contactMap.put(Integer.valueOf(9), s.toString());
                }
            }
            break;

        default:
            itemView.contactItem.setDisplayName(s.toString());
            break;
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void afterTextChanged(Editable s)
    {
    }
}
