/*
 * On any broadcast it is registered for, triggers the delete-detail button, but only when the item
 * view is in edit mode and that button is showing.
 */
package org.ralvoto.dialer.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ContactDetailReceiver extends BroadcastReceiver
{
	ContactDetailItemView itemView;
	ContactDetailReceiver(ContactDetailItemView itemView){
		this.itemView = itemView;
	}
	public void onReceive(Context context, Intent intent)
    {
        if(itemView.editMode && itemView.delButtonShown)
            itemView.hitDelDetailBtn();
    }
}
