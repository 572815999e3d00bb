/*
 * Closes the number-selection menu only when the clicked view is the one whose id is named
 * menu_btn_cancel.
 */
package org.ralvoto.dialer.widget;

import android.app.Activity;
import android.view.View;

 final class SelectNumCancelListener implements View.OnClickListener {

	private final SelectNumMenuWindow selectNumWindow;
	private final Activity activity;
    SelectNumCancelListener(SelectNumMenuWindow selectNumWindow,Activity activity)
    {
        this.selectNumWindow = selectNumWindow;
        this.activity=activity;
      }

    public void onClick(View v)
    {
        // The id is looked up by name in the activity's package on every click; views with any
        // other id are ignored.
        if(v.getId() == selectNumWindow.resources.getIdentifier("menu_btn_cancel", "id", activity.getPackageName()))
        {
        	selectNumWindow.close();
        }
    }
}
