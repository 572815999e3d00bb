/*
 * Shows the call log as two lists, all calls and missed calls, switched by two tab buttons.
 * loadCallLogs turns a query cursor into CallLogBean entries and merges adjacent rows with the
 * same number and type. It also moves to the missed tab and starts an async update that clears the
 * new flag when an unseen missed call appears. Observers on the call log and contacts are
 * registered in onCreate and removed in onDestroy. An edit mode shows delete icons and a
 * delete-all button; switching tabs or resuming leaves edit mode. dialAction saves the number and
 * starts a call.
 */
package org.ralvoto.dialer.tab;

import android.content.AsyncQueryHandler;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.belrotor.ioslikeui.multilangsupport.MultiLanguageBaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.core.Prefs;
import org.ralvoto.dialer.model.CallLogBean;
import org.ralvoto.dialer.widget.CallLogContentObserver;
import org.ralvoto.dialer.widget.ContactContentObserver;
import org.ralvoto.dialer.widget.FmCallLogAdapter;
import org.ralvoto.dialer.widget.MenuDeleteWindow;
import org.ralvoto.dialer.widget.MenuWindow;

public class CalllogTab extends MultiLanguageBaseActivity implements View.OnClickListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	private final boolean simMode = false;

	public static final int REFRESH_Call_Log_LIST = 10011;
	public static final int REFRESH_BUTTON_SELECTED_STATUS = 10012;
	public static final int LISTVIEW_ITEAM_CLICKED = 10013;
	public static final int CHANGE_TITLE = 10014;
	public static final int REFRESH_NAME = 10015;
	public static final int REFRESH_CALL_LOG_NAME_FROM_CONTACT = 10016;
	/**
	 * Sizes WEEK until onCreate replaces it with the weeks_name string array.
	 */
	public static final int WEEKDAYS = 7;

	/**
	 * loadCallLogs reads columns by these indices, so the order must stay fixed.
	 */
	public static final String[] CALL_LOG_PROJECTION = new String[] { "_id", // 0
			"number", // 1
			"name", // 2
			"type", // 3
			"duration", // 4
			"date", // 5
			"numbertype", // 6
			"new" // 7
	};

	private Button deleteAllButton;

	private Button allTabButton;

	private Button missedTabButton;

	Button editButton;

	ListView listView;

	boolean editMode = false;
	boolean showAllTab = true;

	/**
	 * Static, so it is shared by every instance. While it is true, the edit button clears selected
	 * delete states instead of toggling edit mode, and onResume resets it.
	 */
	public static boolean hasDelButShow = false;

	AsyncQueryHandler queryHandler;

	/**
	 * missedCallLogs holds the same bean objects as callLogs, so a count added to a merged missed
	 * entry shows in both lists.
	 */
	List callLogs;
	List missedCallLogs;

	FmCallLogAdapter adapter;

	Context context;

	MenuDeleteWindow deleteWindow;

	CalllogHandler uiHandler;
	public static String[] WEEK = new String[WEEKDAYS];

	private CallLogContentObserver callLogObserver;

	private ContactContentObserver contactObserver;

	/**
	 * Fills the call log lists from the query result. Consecutive calls of the
	 * same type from the same number are merged into one entry.
	 */
	void loadCallLogs(Cursor cursor) {
		if (cursor != null && cursor.getCount() > 0) {
			startManagingCursor(cursor);
			String lastNumber = "";
			CallLogBean callLog = null;
			while (cursor.moveToNext()) {
				String number = cursor.getString(1);
				int type = cursor.getInt(3);
				// Only neighbours in the query's date order merge; TextUtils.equals treats two
				// null numbers as equal. For the order A missed, A missed, B incoming, A missed,
				// the result is A missed with count 2, then B, then A missed.
				if (callLog != null && TextUtils.equals(lastNumber, number) && type == callLog.getType()) {
					callLog.setCount(callLog.getCount() + 1);
					callLog.addId(Integer.valueOf(cursor.getInt(0)));
					continue;
				}
				callLog = new CallLogBean();
				callLog.setNumber(number);
				callLog.addId(Integer.valueOf(cursor.getInt(0)));
				callLog.setName(cursor.getString(2));
				callLog.setType(cursor.getInt(3));
				callLog.setDuration(Integer.valueOf(cursor.getInt(4)));
				callLog.setDate(Long.valueOf(cursor.getLong(5)));
				callLog.setNumberType(cursor.getInt(6));
				callLogs.add(callLog);
				// missed call
				if (CallLog.Calls.MISSED_TYPE == callLog.getType()) {
					// The update sets new to 0 on every missed row still marked new, not only on
					// this one. It runs, and the tab switches to missed, for each such row the
					// loop reaches before the update lands.
					if (1 == cursor.getInt(7)) {
						ContentValues values = new ContentValues();
						values.put("new", "0");
						String[] selectionArgs = { "1", Integer.toString(CallLog.Calls.MISSED_TYPE) };
						queryHandler.startUpdate(11004, null, CallLog.Calls.CONTENT_URI, values,
								"new = ? AND type = ?", selectionArgs);
						showAllTab = false;
						updateTabBackgrounds();
					}
					missedCallLogs.add(callLog);
				}
				lastNumber = number;
			}
			// The adapter always gets the current tab's list, also when that list is now empty.
			if (showAllTab) {
				updateAdapter(callLogs);
			} else {
				updateAdapter(missedCallLogs);
			}
		} else if (adapter != null) {
			if (callLogs == null) {
				callLogs = new ArrayList<>();
			} else {
				callLogs.clear();
			}
			adapter.setDataList(callLogs);
			adapter.notifyDataSetChanged();
			editMode = false;
			adapter.setShowIcon(editMode);
		}
		// An empty result is not managed, so it is closed here.
		if (cursor != null && cursor.getCount() == 0)
			cursor.close();
		// Reads the sizes of both lists, so both must be non-null by this point.
		updateButtons();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calllog_tab);
		context = getApplicationContext();
		uiHandler = new CalllogHandler(this);
		WEEK = context.getResources().getStringArray(R.array.weeks_name);

		deleteAllButton = (Button) findViewById(R.id.calllog_button_delete_all);
		allTabButton = (Button) findViewById(R.id.calllog_button_all);
		missedTabButton = (Button) findViewById(R.id.calllog_button_missed);
		editButton = (Button) findViewById(R.id.calllog_button_edit);
		listView = (ListView) findViewById(R.id.calllog_list);
		listView.setCacheColorHint(0);

		allTabButton.setOnClickListener(this);
		missedTabButton.setOnClickListener(this);
		deleteAllButton.setOnClickListener(this);
		editButton.setOnClickListener(this);

		listView.setOnItemClickListener(this);

		// Must exist before reFreshData, which uses it to start the first query.
		queryHandler = new CalllogQueryHandler(this, getContentResolver());

		callLogObserver = new CallLogContentObserver(context, uiHandler);
		contactObserver = new ContactContentObserver(context, uiHandler);

		// The true flag also delivers changes to URIs below these ones.
		getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, callLogObserver);
		getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactObserver);

		// The first load asks only for the 30 newest rows.
		reFreshData(11002);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getContentResolver().unregisterContentObserver(callLogObserver);
		getContentResolver().unregisterContentObserver(contactObserver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning to the tab leaves edit mode and clears the delete-button state.
		if(adapter != null && (editMode || hasDelButShow)) {
			editMode = false;
			hasDelButShow = false;
			adapter.setShowIcon(editMode);
			adapter.setScreeningList(true);
			adapter.notifyDataSetChanged();
			
			editButton.setBackgroundResource(editMode ? R.drawable.blue_sl_btn : R.drawable.left_btn);
			editButton.setText(editMode?R.string.sim_contacts_done:R.string.sim_contacts_edit);
			deleteAllButton.setVisibility(editMode ? ImageView.VISIBLE : ImageView.GONE);
		}
	}

	public void reFreshData(int queyToken) {
		// 11002 loads only the latest 30 entries
		if (11002 == queyToken) {
			queryHandler.startQuery(11002, null, CallLog.Calls.CONTENT_URI,
					CALL_LOG_PROJECTION, null, null, "date desc limit 30");
		} else {
			// Any token other than 11002 loads the whole log, newest first. The token is handed on
			// to the query handler unchanged.
			queryHandler.startQuery(queyToken, null, CallLog.Calls.CONTENT_URI, CALL_LOG_PROJECTION, null, null,
					"date DESC");
		}
	}

	/**
	 * The edit button appears only when the current tab's list is non-empty. Delete-all also needs
	 * edit mode.
	 */
	final void updateButtons() {
		if (showAllTab) {
			editButton.setVisibility(callLogs.size() > 0 ? ImageView.VISIBLE : ImageView.GONE);
			deleteAllButton.setVisibility((callLogs.size() > 0) && editMode ? ImageView.VISIBLE : ImageView.GONE);
		} else {//missed Calllogs
			editButton.setVisibility(missedCallLogs.size() > 0 ? ImageView.VISIBLE : ImageView.GONE);
			deleteAllButton.setVisibility((missedCallLogs.size() > 0) && editMode ? ImageView.VISIBLE : ImageView.GONE);
		}
		editButton.setBackgroundResource(editMode ? R.drawable.blue_sl_btn : R.drawable.left_btn);
		editButton.setText(editMode?R.string.sim_contacts_done:R.string.sim_contacts_edit);
	}

	/**
	 * The first call creates the adapter and attaches the scroll listener; later calls only swap
	 * the list.
	 */
	final void updateAdapter(List list) {
		if (adapter == null) {
			adapter = new FmCallLogAdapter(this ,  list, uiHandler);
			listView.setAdapter(adapter);
			listView.setOnScrollListener(this);
		} else {
			adapter.setDataList(list);
		}
		adapter.setShowIcon(editMode);
		adapter.setScreeningList(true);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.calllog_button_delete_all:
			showDeleteAllWindow();
			break;
		case R.id.calllog_button_all:
			// Only a real tab change acts, and it always leaves edit mode.
			if (!showAllTab) {
				editMode = false;
				showAllTab = true;
				updateTabBackgrounds();
				if (adapter != null) {
					adapter.setData(callLogs);
					adapter.setShowIcon(editMode);
					adapter.setScreeningList(true);
					adapter.notifyDataSetChanged();
				}
				updateButtons();
			}
			break;
		case R.id.calllog_button_edit:

			// When no delete button is shown, this toggles edit mode. Otherwise each position
			// marked true in statusMap is reset to false and posted to uiHandler with its
			// position, while editMode stays unchanged.
			if (!hasDelButShow) {
				
				editMode = editMode ? false : true;

				deleteAllButton.setVisibility(editMode ? ImageView.VISIBLE : ImageView.GONE);
				editButton.setText(editMode?R.string.sim_contacts_done:R.string.sim_contacts_edit);
				editButton.setBackgroundResource(editMode ? R.drawable.left_btn_select	: R.drawable.left_btn_disable);
				if (adapter != null ) {
					adapter.setShowIcon(editMode);
					adapter.notifyDataSetChanged();
				}
			} else {
				Iterator iterator = FmCallLogAdapter.statusMap.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry entry = (Map.Entry) iterator.next();
					boolean delStatus = (Boolean) entry.getValue();
					if (delStatus) {
						Message message = new Message();
						Bundle b = new Bundle();
						b.putInt("position", (Integer) entry.getKey());
						message.setData(b);
						// Replacing the value of an existing key is not a structural change, so
						// the iteration can go on.
						FmCallLogAdapter.statusMap.put((Integer) entry.getKey(), false);
						message.what = REFRESH_BUTTON_SELECTED_STATUS;
						uiHandler.sendMessage(message);
					}
				}

				hasDelButShow = false;

				deleteAllButton.setVisibility(editMode ? ImageView.VISIBLE : ImageView.GONE);
				editButton.setText(editMode?R.string.sim_contacts_done:R.string.sim_contacts_edit);
				editButton.setBackgroundResource(editMode ? R.drawable.blue_sl_btn : R.drawable.left_btn);

			}
			break;
		case R.id.calllog_button_missed:
			if (showAllTab) {
				editMode = false;
				showAllTab = false;
				updateTabBackgrounds();
				if (adapter != null) {
					adapter.setData(missedCallLogs);
					adapter.setShowIcon(editMode);
					adapter.setScreeningList(true);
					adapter.notifyDataSetChanged();
				}
				updateButtons();
			}
			break;
		}
	}

	final void updateTabBackgrounds() {
		allTabButton.setBackgroundResource(showAllTab ?	R.drawable.calllog_tab_bg_all_select : R.drawable.calllog_tab_bg_all);
		missedTabButton.setBackgroundResource(!showAllTab	? R.drawable.calllog_tab_bg_missed_select : R.drawable.calllog_tab_bg_missed);
	}

	/**
	 * A blank number shows a notice and starts no call. A non-blank number is saved under
	 * "dial_number" first.
	 */
	public void dialAction(CallLogBean callLog) {

		String number = callLog.getNumber();

		try {
			final Uri uri;

			if (number != null && number.trim().length() != 0) {
				Prefs.putString(getApplicationContext(), "dial_number", number);
				// A tel URI with ACTION_CALL places the call directly. The new-task flag lets the
				// dialer start outside this task.
				uri = Uri.fromParts("tel", number, null);
			} else {
				Toast.makeText(context, R.string.dialer_empty_number_footnotes , 2).show();
				return;
			}



			Intent intent = new Intent(Intent.ACTION_CALL, uri);
	        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
			startActivity(intent);

		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (adapter != null) {
			// Called on every scroll callback, not only when scrolling stops.
			adapter.setScreeningList(true);
		}
	}

	/**
	 * Show the delete all call-logs window.
	 */
	public void showDeleteAllWindow() {
		// The window is built once, on first use, and then reused. Its delete button is handled by
		// CalllogDeleteClickListener.
		if (deleteWindow == null) {
			deleteWindow = new CalllogDeleteWindow(this, this);
			deleteWindow.getDeleteBtn().setOnClickListener(	new CalllogDeleteClickListener(this));
			deleteWindow.setLacationInParent(MenuWindow.Location.SHOW_IN_BOTTOM);
			deleteWindow.setDeleteButtonText(context.getResources().getString(R.string.menuDeleteAll));

		}
		deleteWindow.show();
	}

}
