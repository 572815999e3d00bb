/*
 * Popup for choosing one phone number, built on ListMenuWindow. The constructor inflates one row
 * per number from a layout found by name at runtime. It then gives the rows, the listeners and a
 * height to the menu, and centres the menu with a title and background also found by name. The
 * other methods pass their calls on to the wrapped menu.
 */
package org.ralvoto.dialer.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SelectNumMenuWindow {
	ListMenuWindow menuWindow;
	LayoutInflater inflater;
	private AdapterView.OnItemClickListener itemClickListener;
	private View.OnClickListener clickListener;
	Resources resources;
	private final boolean cancelable = true;
	
	/**
	 * Each element of items must be a CharSequence and becomes one row, in list order; an empty
	 * list gives a menu with no rows. A null cancel listener is replaced by a
	 * SelectNumCancelListener bound to this window.
	 */
	public SelectNumMenuWindow(Activity activity, int height, List items, AdapterView.OnItemClickListener itemListener, View.OnClickListener cancelListeber) {
		resources = activity.getResources();
		inflater = LayoutInflater.from(activity);
		itemClickListener = itemListener;
		clickListener = cancelListeber;
		if(clickListener == null){
			clickListener = new SelectNumCancelListener(this, activity);
		}
		ArrayList items_view = new ArrayList();
		int size = items.size();
		View view;
		TextView tv;
		// getIdentifier returns 0 when a name is not found, so these names must exist in the
		// resources of the activity's package.
		int number_tv = resources.getIdentifier("numberTv", "id", activity.getPackageName());
		int select_num_item = resources.getIdentifier("fmlib_select_number_item", "layout", activity.getPackageName());
		for(int i = 0; i < size; i++){						
			view = inflater.inflate(select_num_item, null);
			tv = (TextView)view.findViewById(number_tv);
			tv.setText((CharSequence) items.get(i));
			items_view.add(view);
		}
		menuWindow = new ListMenuWindow(activity, height, items_view, itemClickListener, clickListener);
		menuWindow.updatePopupWindow(activity);
		int id = resources.getIdentifier("fmlib_alert_bg", "drawable", activity.getPackageName());
		menuWindow.setBackgroundResource(id);
		menuWindow.setLacationInParent(MenuWindow.Location.SHOW_IN_MIDDLE);		
		// The title is passed as a resource id, not as text.
		menuWindow.setTitle(resources.getIdentifier("fmlib_select_number", "string", activity.getPackageName()));
		menuWindow.setMargins(0, 3, 0, 0);
	}
	
	public void show(){
		menuWindow.show();
	}
	
	public void close(){
		// The actual closing is handed to a SelectNumCloseRunnable started on a new thread, so
		// close returns before it completes.
		System.out.println("SeletctNumMenuWindow  close().............");
		(new Thread(new SelectNumCloseRunnable(this))).start();
	}
	
	public void dismissDelayed(){
		System.out.println("SeletctNumMenuWindow  dismissDelayed().............");
		menuWindow.dismissDelayed();
	}
	
	public void setTitle(int resIdTitle) {
		menuWindow.setTitle(resIdTitle);
	}
	
	public void setTitle(CharSequence title) {
		menuWindow.setTitle(title);
	}
	
	public TextView getTitle() {
		return menuWindow.getTitle();
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
		menuWindow.setOnDismissListener(dismissListener);
	}
}
