/*
 * Closes the delete menu's window when the attached view is clicked, whatever view it is.
 */
package org.ralvoto.dialer.widget;

import android.view.View;

 final class MenuDeleteCloseListener implements View.OnClickListener {
	private MenuDeleteWindow menuDeleteWindow;
	
    MenuDeleteCloseListener(MenuDeleteWindow menuWindow)
    {
        menuDeleteWindow = menuWindow;
    }

    public void onClick(View v)
    {
    	menuDeleteWindow.window.close();
    }
}
