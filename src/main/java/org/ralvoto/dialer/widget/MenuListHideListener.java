/*
 * Closes the list menu's window when the attached view is clicked, whatever view it is.
 */
package org.ralvoto.dialer.widget;

import android.view.View;

 final class MenuListHideListener implements View.OnClickListener {
	private final MenuListWindow menuListWindow;


    MenuListHideListener(MenuListWindow menuWindow)
    {
        this.menuListWindow = menuWindow;
    }

    public void onClick(View v)
    {
        menuListWindow.window.close();
    }
}
