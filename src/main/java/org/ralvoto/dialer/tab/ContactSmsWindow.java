/*
 * Shows a contact's numbers in a menu. Clicking one sends an SMS, through BaseUtil, to the number
 * held in the item's tag, then closes the window.
 */
package org.ralvoto.dialer.tab;

import android.content.Context;
import android.view.View;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.widget.BaseUtil;
import org.ralvoto.dialer.widget.MenuListWindow;

final class ContactSmsWindow extends MenuListWindow {
    final ContactDetailActivity activity;

    ContactSmsWindow(ContactDetailActivity contactdetailactivity, Context context, String[] numbers) {
        super(context, R.layout.favorite_list, numbers);
        activity = contactdetailactivity;
    }

    public final void onClick(View view) {
        BaseUtil.sendSMS(activity, view.getTag().toString());
        activity.smsWindow.close();
    }
}
