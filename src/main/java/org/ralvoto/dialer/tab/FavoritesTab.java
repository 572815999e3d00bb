/*
 * Lists starred contacts and lets the user add, remove and dial favorites. reFreshView starts an
 * asynchronous query for contacts with STARRED = 1 through FavoritesQueryHandler, and
 * refreshFavoritesList or onFavoritesEmpty shows the result. To add a favorite, the add button
 * starts the PICK_UP action for a result, and onActivityResult stars the returned contact id
 * through the contacts provider. A content observer on the contacts URI posts to favoritesHandler
 * and is unregistered in onDestroy. Delete state lives in deleteMode, the static hasDelButShow
 * flag and the rows marked true in FavoritesListAdapter.statusMap.
 */
package org.ralvoto.dialer.tab;

import android.content.AsyncQueryHandler;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.belrotor.ioslikeui.multilangsupport.MultiLanguageBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.model.Contact;
import org.ralvoto.dialer.core.Prefs;
import org.ralvoto.dialer.widget.FavoriteContentObserver;
import org.ralvoto.dialer.widget.FavoritesListAdapter;
import org.ralvoto.dialer.widget.MenuListWindow;

public class FavoritesTab extends MultiLanguageBaseActivity implements View.OnClickListener, AbsListView.OnScrollListener{

	private static final int RESULE_ADD = 1;
	/**
	 * Public and static, so code outside this activity can set it and every instance sees the same
	 * value; onClick and onResume reset it.
	 */
	public static boolean hasDelButShow = false;
	public static final int REFRESH_FAVORITE_LIST = 10001;
	/**
	 * Sent from onClick once for each row being reset, with that row's index in the "position"
	 * extra.
	 */
	public static final int REFRESH_BUTTON_SELECTED_STATUS = 10002;//刷新联系人状态事件响应后通知删除按钮item恢复到初始状态,即隐藏

	public static final int LISTVIEW_ITEAM_CLICKED  = 10003;
	public static final int CHANGE_TITLE  = 1004;
	Button addFavoriteButton;
	Button editButton;
	private TextView headerTitle; //用来标识FavoritesTab
	private LinearLayout headerLayout;
	private LinearLayout footerLayout;
	ListView favoritesListView;
	FavoritesListAdapter favoritesAdapter;
	Context appContext;
	FavoritesMessageHandler favoritesHandler;
	private FavoriteContentObserver favoriteObserver;
	private AsyncQueryHandler queryHandler;
	MenuListWindow dialMenu;
	List favoriteContacts = new ArrayList();
	boolean deleteMode = false;
	/**
	 * Together the projection and selection fetch only starred contacts, with their id, name and
	 * has-phone-number flag.
	 */
	private final String[] projection = {"_id", ContactsContract.Contacts.DISPLAY_NAME,"has_phone_number"};
	private final String starredSelection = ContactsContract.Contacts.STARRED + " =  1 ";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite_list);
		appContext = this.getApplicationContext();
		favoritesHandler = new FavoritesMessageHandler(this);
		initLayout();
		queryHandler= new FavoritesQueryHandler(this, this.getContentResolver());
		//注册内容改变监听器
		favoriteObserver = new FavoriteContentObserver(appContext, favoritesHandler);
		getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, favoriteObserver);
		reFreshView();
	}

	// Shows the loaded favorites, creating the adapter on first use
	void refreshFavoritesList() {
		// onFavoritesEmpty hides the list and shows none_layout, so both are reset here.
		findViewById(R.id.none_layout).setVisibility(View.GONE);
		favoritesListView.setVisibility(View.VISIBLE);
		if (favoritesAdapter == null) {
			favoritesAdapter = new FavoritesListAdapter(appContext, favoriteContacts, favoritesHandler);
			favoritesListView.setAdapter(favoritesAdapter);
			favoritesListView.setOnScrollListener(this);
		} else {
			favoritesAdapter.setDataList(favoriteContacts);
		}
		// Reapplied on every refresh so the reloaded rows follow the current delete mode.
		favoritesAdapter.setShowIcon(deleteMode);
		favoritesAdapter.setScreeningList(true);
		favoritesAdapter.notifyDataSetChanged();
	}

	// Shows the empty state in place of the list; refreshFavoritesList hides it again
	void onFavoritesEmpty() {
		findViewById(R.id.none_layout).setVisibility(View.VISIBLE);
		favoritesListView.setVisibility(View.GONE);
	}

	public void initLayout() {
		addFavoriteButton = (Button)findViewById(R.id.favorite_add_contact_button);
		addFavoriteButton.setOnClickListener(this);
		editButton = (Button)findViewById(R.id.favorite_edit_button);
		editButton.setOnClickListener(this);
		headerTitle = (TextView)findViewById(R.id.favorite_header_title);
		headerTitle.setText(R.string.tab_title_favorite);
		headerLayout = (LinearLayout)findViewById(R.id.favorite_header_layout);
		footerLayout = (LinearLayout) findViewById(R.id.favorite_footer_layout);
		//添加ListView
		favoritesListView = (ListView)findViewById(R.id.favorite_list);
		favoritesListView.setOnItemClickListener(new FavoritesItemClickListener(this));
	}


	@Override
	protected void onResume() {
		super.onResume();
		if(favoritesAdapter != null){
			// Coming back to this screen always leaves delete mode and closes any open delete
			// button.
			if(deleteMode || hasDelButShow){
				deleteMode = false;
				hasDelButShow = false;
				favoritesAdapter.setShowIcon(deleteMode);
				favoritesAdapter.setScreeningList(true);
				favoritesAdapter.notifyDataSetChanged();
				editButton.setBackgroundResource(deleteMode?R.drawable.btn_choose_number_done:R.drawable.btn_choose_number_edit);
				addFavoriteButton.setVisibility(deleteMode ?View.GONE: View.VISIBLE);
				editButton.setText(deleteMode? R.string.clear_contat_auto_complete_deleteMode_done: R.string.clear_contat_auto_complete_deleteMode_edit);
			}
		}
	}

	public void reFreshView() {
		Log.i("abc", "-------start query favorite");

		// Sorted by the primary sort key with localized collation.
		queryHandler.startQuery(0, null, ContactsContract.Contacts.CONTENT_URI, projection, starredSelection, null, ContactsContract.Contacts.SORT_KEY_PRIMARY+" COLLATE LOCALIZED asc");
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.favorite_add_contact_button:
			Intent intent = new Intent();
            intent.setAction("org.ralvoto.contactlist.PICK_UP");
            startActivityForResult(intent, RESULE_ADD);
			break;
		case R.id.favorite_edit_button:
			// When no row's delete button is showing, the button toggles delete mode. Otherwise it
			// only closes the open delete buttons and leaves deleteMode unchanged.
			if (!hasDelButShow) {
				deleteMode = !deleteMode;
				addFavoriteButton.setVisibility(deleteMode?View.GONE:View.VISIBLE);
				editButton.setText(deleteMode?R.string.clear_contat_auto_complete_deleteMode_done:R.string.clear_contat_auto_complete_deleteMode_edit);
				editButton.setBackgroundResource(deleteMode?R.drawable.title_btn_edit_done_selector:R.drawable.title_btn_style1_selector);
				if(favoritesAdapter != null) {
					favoritesAdapter.setShowIcon(deleteMode);
					favoritesAdapter.notifyDataSetChanged();
				}
			}
			else {
				// Each row marked true is reset to false in statusMap and gets its own message
				// carrying its position.
				for (Map.Entry<Integer, Boolean> entryMap : FavoritesListAdapter.statusMap.entrySet()) {
					if (entryMap.getValue()) {
						Message msg = new Message();
						Bundle data = new Bundle();
						data.putInt("position", entryMap.getKey());
						msg.setData(data);
						FavoritesListAdapter.statusMap.put(entryMap.getKey(), false);
						msg.what = REFRESH_BUTTON_SELECTED_STATUS;
						favoritesHandler.sendMessage(msg);
					}
				}
				hasDelButShow = false;
				addFavoriteButton.setVisibility(deleteMode?View.GONE:View.VISIBLE);
				editButton.setText(deleteMode?R.string.clear_contat_auto_complete_deleteMode_done:R.string.clear_contat_auto_complete_deleteMode_edit);
				editButton.setBackgroundResource(deleteMode?R.drawable.btn_choose_number_done:R.drawable.btn_choose_number_edit);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode and resultCode are not checked. A cancelled pick returns an intent without
		// contact_id, so nothing is starred.
		if(data != null){
			String contactId = data.getStringExtra("contact_id");
			Log.i("abc", "-----onActivityResult----contactId=" + contactId);
			if (contactId != null) {
				updateFavoritesStatus(contactId, true);
			}

		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		if(favoritesAdapter!=null){
			// Every scroll callback switches screening back on in the adapter.
			favoritesAdapter.setScreeningList(true);
		}
		Log.i("abc", "----------listview scroll");
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void dialAction(Contact contact) {
		// label may hold several numbers joined by ":"; more than one opens a menu to choose from,
		// and a single number is dialled directly. An empty label splits into one empty string,
		// which dialNumber rejects with a hint.
		String[] numbers = contact.label.split(":");
		if(numbers.length > 1){
			String dialTitle = contact.displayName;
			dialMenu = new FavoritesMenuWindow(this, this, numbers);
			dialMenu.setTitle(dialTitle);
			dialMenu.show();
		}else{
			dialNumber(numbers[0]);
		}
	}

	final void dialNumber (String number) {
		Uri dialUri;
		// With no number, a hint is shown and no call is made.
		if (number == null || number.trim().length() == 0) {
			Toast toast = Toast.makeText(appContext, R.string.no_number_hint, 2);
			toast.show();
			return;
		}else {
			// The number is saved under dial_number before the call intent is sent.
			Prefs.putString(this.getApplicationContext(), "dial_number", number);
			dialUri = Uri.fromParts("tel", number, null);
		}
		// ACTION_CALL places the call directly instead of opening the dialer with the number
		// filled in.
		Intent dialIntent = new Intent(Intent.ACTION_CALL, dialUri);
		dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(dialIntent);
	}

	/**
	 * Sets or clears the STARRED column of one contact through the contacts provider. contactId
	 * must be a decimal number, or Long.parseLong throws NumberFormatException.
	 */
	public void updateFavoritesStatus(String contactId, boolean starred){

		Uri uri =  ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId));
		ContentValues values = new ContentValues();
		if (starred) {
			values.put(ContactsContract.Contacts.STARRED, 1);
		} else {
			values.put(ContactsContract.Contacts.STARRED, 0);
		}
		appContext.getContentResolver().update(uri, values, null, null);
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Pairs with the registration in onCreate, so the observer stops posting to
		// favoritesHandler once the activity is gone.
		this.getContentResolver().unregisterContentObserver(favoriteObserver);
	}
}
