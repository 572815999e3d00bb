/*
 * Keeps a contact item in step with its primary edit field on every text change. The new text goes
 * into the item and, when the contact's id is positive, into the owning ContactDetailActivity's
 * update map. That map is keyed by contact id, and each value is a per-contact map from field key
 * to text. The item view's context must be that activity, or the casts throw.
 */
package org.ralvoto.dialer.widget;

import android.text.Editable;

import java.util.HashMap;

import org.ralvoto.dialer.tab.ContactDetailActivity;

 final class ContactDetailNameWatcher implements android.text.TextWatcher {

    
    ContactDetailItemView itemView;
    ContactDetailNameWatcher(ContactDetailItemView itemView)
    {
    	this.itemView = itemView;
    }
    

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Refreshes the clear button for the primary field before storing the text, so the button
        // tracks each keystroke.
        itemView.updateClearButton(itemView.primaryEditText);
        switch(itemView.viewType)
        {
        // View type 2 edits the street under key 4 (data4). All other types edit the display name
        // under key 1.
        case 2:
            itemView.contactItem.setLastName(s.toString());
            // Null or non-positive ids skip the update map, so only the contact item holds the
            // change.
            if(itemView.contactItem.getId() != null && itemView.contactItem.getId().longValue()>0)
            {
                HashMap contactMap = (HashMap)((ContactDetailActivity)itemView.context).getUpdateContactMap().get(itemView.contactItem.getId());
                // No entry yet means this is the contact's first queued change: a new map holding
                // just this field is stored under the id. For example, typing a street for contact
                // 12 with no entry adds 12 mapped to {4: text}.
                if(contactMap == null)
                {
                    HashMap cMap = new HashMap();
                    cMap.put(Integer.valueOf(4), s.toString());
                    ((ContactDetailActivity)itemView.context).getUpdateContactMap().put(itemView.contactItem.getId(), cMap);
                } else
                {
                    // An existing entry keeps its other queued fields, and only this key is
                    // replaced.
                    contactMap.put(Integer.valueOf(4), s.toString());
                }
            }
            break;

        default:
            itemView.contactItem.setDisplayName(s.toString());
            // Same id guard and map handling as the street case, but under key 1.
            if(itemView.contactItem.getId() != null && itemView.contactItem.getId().longValue()>0)
            {
                HashMap contactMap = (HashMap)((ContactDetailActivity)itemView.context).getUpdateContactMap().get(itemView.contactItem.getId());
                if(contactMap == null)
                {
                    HashMap cMap = new HashMap();
                    cMap.put(Integer.valueOf(1), s.toString());
                    ((ContactDetailActivity)itemView.context).getUpdateContactMap().put(itemView.contactItem.getId(), cMap);
                } else
                {
                    contactMap.put(Integer.valueOf(1), s.toString());
                }
            }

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
