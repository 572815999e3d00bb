/*
 * Keeps a contact item's number in step with its secondary edit field. For view types 2 and 4 the
 * text is also queued in the ContactDetailActivity's update map, keyed by contact id. Other types
 * only set the number. The item view's context must be that activity because of the casts.
 */
package org.ralvoto.dialer.widget;

import android.text.Editable;

import java.util.HashMap;

import org.ralvoto.dialer.tab.ContactDetailActivity;

 final class ContactDetailPhoneWatcher implements android.text.TextWatcher {

    
    ContactDetailItemView itemView;
    ContactDetailPhoneWatcher(ContactDetailItemView itemView)
    {
    	this.itemView = itemView;
    }
    

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Refreshes the clear button for the secondary field before anything else.
        itemView.updateClearButton(itemView.secondaryEditText);
        switch(itemView.viewType)
        {
        // Types 2 and 4 also record the text in the update map when the id is positive: the city
        // under key 7 (data7), the title under key 4 (data4). Other types only set the number.
        case 2:
        case 4:
            itemView.contactItem.setNumber(s.toString());
            // Only contacts with a positive id are queued; others change the item alone.
            if(itemView.contactItem.getId() != null && itemView.contactItem.getId().longValue()>0)
            {
                HashMap contactMap = (HashMap)((ContactDetailActivity)itemView.context).getUpdateContactMap().get(itemView.contactItem.getId());
                // A missing entry gets a new per-contact map holding just this key. For example,
                // view type 4 for contact 5 with no entry stores 5 mapped to {4: text}.
                if(contactMap == null)
                {
                    HashMap map = new HashMap();
                    map.put(Integer.valueOf(itemView.viewType == 2 ? 7 : 4), s.toString());
                    ((ContactDetailActivity)itemView.context).getUpdateContactMap().put(itemView.contactItem.getId(), map);
                } else
                {
                    // An existing entry keeps its other fields; only the key chosen by view type
                    // is replaced.
                    contactMap.put(Integer.valueOf(itemView.viewType == 2 ? 7 : 4), s.toString());
                }
            }
            break;

        default:
            itemView.contactItem.setNumber(s.toString());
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
