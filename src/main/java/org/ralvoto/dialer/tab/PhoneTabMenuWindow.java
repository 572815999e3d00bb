/*
 * Popup menu for a dialed number with two actions, each closing PhoneTab's menu window first:
 * create a new contact from the number, or pick an existing contact to add it to.
 */
package org.ralvoto.dialer.tab;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.widget.BaseUtil;
import org.ralvoto.dialer.widget.MenuListWindow;

final class PhoneTabMenuWindow extends MenuListWindow {
    final PhoneTab tab;
    private final String number;

    PhoneTabMenuWindow(PhoneTab phoneTabActivity, Context context, int[] ids,
            String requestNumber) {
        super(context, R.layout.menu_list_window, ids, null);
        tab = phoneTabActivity;
        number = requestNumber;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.string.popup_menu_dialer_add_contact:
               tab.menuWindow.close();
               tab.createNewContacts();
                BaseUtil.createNewContacts(tab.appContext, number);
                break;
            case R.string.popup_menu_dialer_add_exist_contact:
                tab.menuWindow.close();
                // The number is kept on the tab before the pick activity starts, and the pick
                // result comes back to PhoneTab with request code 100.
                tab.lastDialedNumber = number;
                Intent intent = new Intent();
                intent.setAction("org.ralvoto.contactlist.PICK_UP");
                // The pick intent names only an action and asks the picker to hide its title.
                intent.putExtra("hide_title", true);
                tab.startActivityForResult(intent, 100);
                break;
            default:
                break;
        }
    }
}
