/*
 * Closes the list menu's window when the attached view is clicked, whatever view it is.
 */
package org.ralvoto.dialer.widget;

import android.view.View;

 final class MenuListDismissListener implements View.OnClickListener {

	private final MenuListWindow menuListWindow;
    MenuListDismissListener(MenuListWindow menuListWindow)
    {
        this.menuListWindow = menuListWindow;
    }

    public void onClick(View v)
    {
        menuListWindow.window.close();
    }

}
