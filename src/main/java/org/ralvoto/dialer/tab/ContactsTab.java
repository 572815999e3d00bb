/*
 * Shows the device's contacts as a sectioned list ordered by sort key, with a letter index down
 * the side and a search box. The launching intent's action chooses normal mode or pick mode.
 * onCreate wires the views and starts an asynchronous contacts query through ContactsQueryHandler.
 * allContacts is refilled from the query results, and both the letter index (setSelection) and
 * letter searches (getFilterList, contains) read it. Typing switches to a separate search list
 * whose source depends on the kind of character at searchCursor. A content observer on the
 * contacts URI posts to refreshHandler; onCreate registers it and onDestroy unregisters it.
 */
package org.ralvoto.dialer.tab;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.belrotor.ioslikeui.multilangsupport.MultiLanguageBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.model.Contact;
import org.ralvoto.dialer.core.InCallWindowManager;
import org.ralvoto.dialer.core.Prefs;
import org.ralvoto.dialer.widget.BaseUtil;
import org.ralvoto.dialer.widget.CallLogContentObserver;
import org.ralvoto.dialer.widget.DigitalClock;
import org.ralvoto.dialer.widget.IncallScreen;
import org.ralvoto.dialer.widget.MyLetterView;
import org.ralvoto.dialer.widget.PinnedHeaderListView;
import org.ralvoto.dialer.widget.SearchAdapter;
import org.ralvoto.dialer.widget.SectionListAdapter;

public class ContactsTab extends MultiLanguageBaseActivity implements View.OnClickListener, MyLetterView.OnTouchingLetterChangedListener{
	/**
	 * These three patterns are tested against a single character in setSearchAdapter, in this
	 * order. The first covers common CJK ideographs; because the letter and digit patterns end in
	 * "*", each also accepts an empty string.
	 */
	private final String chineseRegex = "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$";
	private final String letterRegex = "^[a-zA-Z]*";
	private final String digitRegex = "[0-9]*";
	/**
	 * Values stored in listMode: pick mode is set when the activity is started with the PICK_UP
	 * action, normal mode otherwise.
	 */
	private final int modeNormal = 110;
	private final int modePick = 120;
	/**
	 * Index of the character in the search text that decides the search source; setSearchAdapter
	 * pulls it back when the text shrinks and moves it forward past characters of no known kind.
	 */
	int searchCursor;
	int listMode;
	boolean searchActive = false;
	boolean showDetail = false;

	ListView searchListView; //搜索结果列表
	PinnedHeaderListView pinnedListView;
	SearchResultAdapter contactAdapter;
	SectionListAdapter listAdapter;

	/**
	 * Raw lists of Contact objects: allContacts holds the full loaded list in query order, and
	 * searchResults holds the rows of the current search.
	 */
	List allContacts;
	List searchResults;
	private EditText searchInput;
	ImageView clearInputIcon;
	TextView emptyText;
	private TextView backText;
	private DigitalClock callTimer;
	private TextView pickHintText;
	private Button clearSearchButton;
	private LinearLayout normalContainer; // 默认布局时需要显示的相关控件集合

	private MyLetterView letterView;
	TextView titleText;
	TextView footerCountText;
	Button newContactButton; //new Button
	Button cancelButton; //cancel Button
	/**
	 * Receives refresh messages posted by callLogObserver when the contacts provider reports a
	 * change.
	 */
	private final Handler refreshHandler = new ContactsTabHandler(this);
	private CallLogContentObserver callLogObserver;

	private SearchAdapter searchAdapter;
	AsyncQueryHandler queryHandler;
	View pinnedHeaderView;
	View footerView;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pinned_listview);
		// search initial
		searchListView = (ListView)findViewById(R.id.myListView);
		pinnedListView = (PinnedHeaderListView) findViewById(R.id.contactListView);

		//listview apply header or footer view
		pinnedHeaderView = getLayoutInflater().inflate(R.layout.contact_list_headerview, pinnedListView, false);
		footerView = LayoutInflater.from(this).inflate(R.layout.contact_list_footerview, pinnedListView, false);
		footerCountText = (TextView) footerView.findViewById(R.id.contact_count);
		footerCountText.setTypeface(BaseUtil.getTypeface(this));
		pickHintText = (TextView) findViewById(R.id.pick_hint);
		backText = (TextView) findViewById(R.id.back_text);
		backText.setOnClickListener(this);
		callTimer = (DigitalClock)findViewById(R.id.timer);
		clearInputIcon = (ImageView) findViewById(R.id.clear_icon);
		clearInputIcon.setOnClickListener(this);
		emptyText = (TextView)findViewById(R.id.empty_info);
		emptyText.setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.title_text);
		letterView = (MyLetterView) findViewById(R.id.contacts_main_indexer);//右部字母表
		letterView.setOnTouchingLetterChangedListener(this);
		normalContainer = (LinearLayout) findViewById(R.id.normal_container);
		clearSearchButton = (Button) findViewById(R.id.cancel_search_button);
		clearSearchButton.setOnClickListener(this);
		newContactButton = (Button) findViewById(R.id.contact_new_activity_new_button);
		cancelButton = (Button) findViewById(R.id.contact_cancel_button);
		cancelButton.setOnClickListener(this);
		newContactButton.setOnClickListener(this);
		searchInput = (EditText) findViewById(R.id.searchViewEdit);
		searchInput.setOnClickListener(this); //第一次点击时将焦点设置为可获取焦点，否则不可获取
		// Left unfocusable so the first tap reaches onClick, which switches the screen into search
		// mode.
		searchInput.setFocusable(false);
		searchInput.addTextChangedListener(new ContactsTabTextWatcher(this));
		pinnedListView.setOnItemClickListener(new ContactsTabItemClickListener(this));
		searchListView.setOnItemClickListener(new ContactsTabFavoriteClickListener(this));
		searchAdapter = new SearchAdapter(this);

		// call log initial
		callLogObserver = new CallLogContentObserver(this, refreshHandler);
		// Passing true also observes descendant URIs, so a change to a single contact notifies
		// too.
		this.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, callLogObserver);
		queryHandler = new ContactsQueryHandler(this, this.getContentResolver());

		Intent intent = getIntent();
        // FavoritesTab starts this action for a result to pick a contact; the optional extras
        // hide_title and show_detail adjust the header.
        if ("org.ralvoto.contactlist.PICK_UP".equals(intent.getAction())) {
        	cancelButton.setVisibility(View.VISIBLE);
        	newContactButton.setVisibility(View.GONE);
			boolean hideTitle = intent.getBooleanExtra ("hide_title", false);
			if (!hideTitle) {
				titleText.setVisibility(View.VISIBLE);
			}
			showDetail = intent.getBooleanExtra ("show_detail", false);
			// In detail mode the back text replaces Cancel, and the timer resumes from
			// Prefs.lastUpdated when that is non-zero; callBack later checks showDetail before
			// returning to the in-call screen.
			if (showDetail) {
				newContactButton.setVisibility(View.VISIBLE);
				backText.setVisibility(View.VISIBLE);
				cancelButton.setVisibility(View.GONE);
				if (Prefs.lastUpdated != 0) {
					callTimer.setBaseTimeInMillis(Prefs.lastUpdated);
					callTimer.start();
				}
				titleText.setText(R.string.select_a_contact);
				pickHintText.setText(R.string.select_hint);
			}
			listMode = modePick;
			int sdkVersion = android.os.Build.VERSION.SDK_INT;
    		// From API level 18 all contacts are loaded; on older releases " limit 50" is appended
    		// to the sort order, so at most 50 rows come back.
    		if (sdkVersion >= 18) {
    			queryHandler.startQuery(11002, null, ContactsContract.Contacts.CONTENT_URI, BaseUtil.CONTACTS_PROJECTION, null, null, ContactsContract.Contacts.SORT_KEY_PRIMARY + " COLLATE LOCALIZED asc");
    		}else{
    			queryHandler.startQuery(11002, null, ContactsContract.Contacts.CONTENT_URI, BaseUtil.CONTACTS_PROJECTION, null, null, ContactsContract.Contacts.SORT_KEY_PRIMARY + " COLLATE LOCALIZED ASC " + " limit 50");
    		}
        }
        else {
        	cancelButton.setVisibility(View.GONE);
        	titleText.setVisibility(View.GONE);
        	newContactButton.setVisibility(View.VISIBLE);
        	listMode = modeNormal;
        	int sdkVersion = android.os.Build.VERSION.SDK_INT;
    		// Same query as in pick mode; only the letter case of the sort-order string differs.
    		if (sdkVersion >= 18) {
    			queryHandler.startQuery(11002, null, ContactsContract.Contacts.CONTENT_URI, BaseUtil.CONTACTS_PROJECTION, null, null, ContactsContract.Contacts.SORT_KEY_PRIMARY + " COLLATE LOCALIZED ASC");
    		}else{
    			queryHandler.startQuery(11002, null, ContactsContract.Contacts.CONTENT_URI, BaseUtil.CONTACTS_PROJECTION, null, null, ContactsContract.Contacts.SORT_KEY_PRIMARY + " COLLATE LOCALIZED ASC " + " limit 50");
    		}
        }
	}

	// Binds the loaded contacts to the pinned list and updates the footer count
	void showContactList(List contacts, boolean showSections) {
		// The array and the list passed to SearchResultAdapter hold the same contacts in the same
		// order.
		Contact[] contactArray = (Contact[]) contacts.toArray(new Contact[contacts.size()]);
		contactAdapter = new SearchResultAdapter(this, contactArray, contacts);
		footerCountText.setText(getResources().getString(R.string.contacts_count, Integer.valueOf(contacts.size())));
		// Removing the footer before adding it keeps exactly one footer attached, however many
		// times the list is reloaded.
		pinnedListView.removeFooterView(footerView);
		pinnedListView.addFooterView(footerView);
		// The section adapter, scroll listener and pinned header are set up only once; later
		// reloads just swap the wrapped adapter and notify.
		if (listAdapter == null) {
			listAdapter = new SectionListAdapter(getLayoutInflater(), contactAdapter, showSections, this);
			pinnedListView.setAdapter(listAdapter);
			pinnedListView.setOnScrollListener(listAdapter);
			pinnedListView.setPinnedHeaderView(pinnedHeaderView);
		} else {
			listAdapter.setStandardArrayAdapter(contactAdapter);
			listAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Runs after allContacts is refilled and before the list is shown; the query handler shows
	 * the empty text again only when the new list is empty.
	 */
	void initAdapter() {
		emptyText.setVisibility(View.GONE);
	}

	/**
	 * Empties and redraws the search results without touching the search text or view visibility.
	 */
	void clearSearchResults() {
		searchAdapter.clearList();
		searchAdapter.notifyDataSetChanged();
	}

	public void setSearchAdapter(String cs) { //设置搜索结果
		searchResults = new ArrayList();
		Pattern chineseStringPattern, letterStringPattern, digitStringPattern;
		// After characters are deleted, the cursor is pulled back to the last valid index; for
		// example, a cursor of 5 on "abc" ends at 2. The text is expected to be non-empty here.
		while (cs.length() <= searchCursor) {
			searchCursor--;
		}
		// Only this one character chooses the branch; the search itself always uses the whole text
		// cs.
		String searchString = cs.substring(searchCursor, searchCursor + 1);
		chineseStringPattern = Pattern.compile(chineseRegex);
		letterStringPattern = Pattern.compile(letterRegex);
		digitStringPattern = Pattern.compile(digitRegex);
		// Order matters: a Chinese character searches by name through the provider, a Latin letter
		// filters the loaded allContacts locally by pinyin, and a digit searches by phone number.
		if (chineseStringPattern.matcher(searchString).matches()) {
			searchResults = BaseUtil.getSearchList(getContentResolver(), cs, "name");
		}
		else if (letterStringPattern.matcher(searchString).matches()) {
			// If the contact list has not loaded yet, a letter search keeps the new empty list, so
			// the empty text is shown.
			if (allContacts != null && allContacts.size() > 0) {
				searchResults = getFilterList(cs, allContacts);
			}
		}
		else if (digitStringPattern.matcher(searchString).matches()) {
			searchResults = BaseUtil.getSearchList(getContentResolver(), cs, "number");
		}
		else {
			// Any other character, such as "-", moves the cursor one step forward so the next call
			// looks at the following character; this call searches by name.
			searchCursor++;
			searchResults = BaseUtil.getSearchList(getContentResolver(), cs, "name");
		}
		// Either the search list or the empty text is shown, never both.
		if (searchResults.size() > 0) {
			emptyText.setVisibility(View.GONE);
			searchListView.setVisibility(View.VISIBLE);
			searchAdapter.init(searchResults, searchActive);
			searchListView.setAdapter(searchAdapter);
		}
		else {
			searchListView.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
		}
	}

	public List getFilterList(String input, List sList) { // 将符合条件的对象放入新的集合, input是搜索框的输入terms
    	// Keeps the order of sList, so the matches stay in sort-key order when sList is
    	// allContacts.
    	List matches = new ArrayList();
	   	int len = sList.size();
		boolean flag;
		for (int i = 0; i< len; i++) {
			Contact c = (Contact) sList.get(i);
			flag = contains(input, c);
			if (flag) {
				matches.add(c);
			}
		}
		return matches;
	}

	/**
	 * An empty pinyin never matches. Input shorter than 6 characters must match at the start of
	 * the pinyin, case-sensitive after uppercasing, and each "-" allows a run of lowercase letters
	 * or "*+#". For example, "z-s" becomes "^Z[*+#a-z]*S" and matches "ZhangSan". Otherwise the
	 * hyphens are dropped and the input is searched anywhere in the pinyin, ignoring case. All other
	 * typed characters match literally.
	 */
	public boolean contains(String input, Contact c) {
		if(TextUtils.isEmpty(c.getPinyin())) {
			return false;
		}
		else if ((input.length() < 6) && (Pattern.compile("^" + Pattern.quote(input.toUpperCase()).replace("-", "\\E[*+#a-z]*\\Q")).matcher(c.pinyin).find())) {
			return true;
		}
		else if (Pattern.compile(Pattern.quote(input.replace("-", "")), Pattern.CASE_INSENSITIVE).matcher(c.pinyin).find()) {
			return true;
		}
		else return false;
	}

	/**
	 * Expects a cursor whose first three columns are id, display name and sort key, read by
	 * position. The cursor is drained and closed here, so callers must not use it afterwards.
	 */
	public List getContactsList(Cursor cs){
		List contacts = new ArrayList();
	        while (cs.moveToNext()) {
	        	Contact contact = new Contact();

	        	String contactId = cs.getString(0);
	        	String displayName = cs.getString(1);
	        	String sortKey = cs.getString(2);

	        	contact.displayName = displayName;
	        	// A missing sort key becomes "#", which the letter index maps to the top of the
	        	// list.
	        	contact.sortKey = (sortKey!=null)?sortKey:"#";
				contact.contactId = contactId;
				contacts.add(contact);
	        }
	        cs.close();
		return contacts;
	}

	/**
	 * Works like getContactsList, but column 2 holds a phone number and column 3 the sort key. The
	 * number goes into label, which FavoritesTab.dialAction splits on ":". The sort key is not
	 * defaulted here, so it may stay null.
	 */
	public List getPhoneContactsList(Cursor cs){
		List contacts = new ArrayList();
	        while (cs.moveToNext()) {
	        	Contact contact = new Contact();

	        	String contactId = cs.getString(0);
	        	String displayName = cs.getString(1);
	        	String phoneNumber = cs.getString(2);
	        	String sortKey = cs.getString(3);

	        	contact.displayName = displayName;
	        	contact.sortKey = sortKey;
				contact.contactId = contactId;
				contact.label = phoneNumber;
				contacts.add(contact);
	        }
	        cs.close();
		return contacts;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		if (allContacts != null && allContacts.size() > 0) {
			int position = setSelection(s);
			// setSelection returns -1 when no contact matches the touched letter; that case falls
			// through both branches and the list does not move.
			if (position == 0) {
				pinnedListView.setSelection(position);
			}
			else if (position > 0) {
				pinnedListView.setSelection(position);
			}
		}
	}

	/**
	 * Scans in order for the first contact whose BaseUtil.getAlpha(sortKey) equals letter, and "#"
	 * returns 0 at once. For example, with three contacts and no match, s runs 0, 1, 2, reaches
	 * the last index and becomes -1. An empty list returns 0 rather than -1, so callers check the
	 * size first.
	 */
	public int setSelection(String letter){
		int s = 0;
		if (!"#".equals(letter)) {
			while (s < allContacts.size() && !BaseUtil.getAlpha(((Contact) allContacts.get(s)).sortKey).equals(letter)) {//当前所在联系人的索引值不等于选中的索引值，则一个个往下移动直到文本内容与当前索引值相同
				if (s == allContacts.size() - 1) {
					s = -1;
					break;
				}
				s++;
			}
		}
    return s;

	}

	/**
	 * Enters search mode by hiding the sectioned list, letter index and header container and
	 * showing the search list, clear icon and cancel button; cancelSearchBg reverses each change.
	 */
	public void showSearchBg() {
		clearInputIcon.setVisibility(View.VISIBLE);
		normalContainer.setVisibility(View.GONE);
		letterView.setVisibility(View.GONE);
		clearSearchButton.setVisibility(View.VISIBLE);
		pinnedListView.setVisibility(View.GONE);
		searchListView.setVisibility(View.VISIBLE);
	}

	/**
	 * Besides restoring the views, this also clears the text and results and hides any empty text
	 * left by a failed search.
	 */
	public void cancelSearchBg() {
		clearInputIcon.setVisibility(View.GONE);
		pinnedListView.setVisibility(View.VISIBLE);
		searchListView.setVisibility(View.GONE);
		normalContainer.setVisibility(View.VISIBLE);
		letterView.setVisibility(View.VISIBLE);
		clearSearchButton.setVisibility(View.GONE);
		emptyText.setVisibility(View.GONE);
		searchInput.setText("");
		searchAdapter.clearList();
		searchAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchViewEdit: {
			// Making the box focusable in touch mode before requesting focus lets the keyboard
			// open on this first tap.
			searchInput.setFocusableInTouchMode(true);
			searchInput.requestFocus();
			showSearchBg();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(v, 0);
			break;
		}
		case R.id.cancel_search_button:{
			// Making the box unfocusable again sends the next tap back through onClick, so search
			// mode is re-entered.
			searchInput.setFocusable(false);
			cancelSearchBg();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;
		}
		case R.id.contact_cancel_button:
			// An empty intent carries no contact_id, so FavoritesTab.onActivityResult changes
			// nothing on cancel.
			setResult(RESULT_CANCELED, new Intent());
			finish();
			// falls through and resets the search box
		case R.id.clear_icon: {//清除输入搜索框
			searchInput.setFocusableInTouchMode(true);
			searchInput.requestFocus();
			searchInput.setText("");
			searchAdapter.clearList();
			searchAdapter.notifyDataSetChanged();
			break;
		}
		case R.id.back_text:
			callBack();
			break;
		case R.id.contact_new_activity_new_button:
			// Opens ContactDetailActivity with the creatnewcontact extra set to true.
			Intent intentToContactDetail = new Intent(this, ContactDetailActivity.class);
			intentToContactDetail.putExtra("creatnewcontact", true);
			startActivity(intentToContactDetail);
			break;
		default:
			break;
		}
    }

	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// callBack runs first, and the event still goes on to the superclass, so the
				// default back handling also runs.
				callBack();
				break;
			default:
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		this.getContentResolver().unregisterContentObserver(callLogObserver);
	}

	/**
	 * Acts only in detail mode and only when show_call_screen or outgoing_call_screen is set in
	 * Prefs: it stops the timer and finishes. Before finishing, if a pending in-call screen exists
	 * and the display mode is 2, it shows that screen, starts its call time and stores
	 * state_change.
	 */
	public void callBack() {
		boolean slidingCallStart = Prefs.getBoolean2(this.getApplicationContext(), "show_call_screen", false);
		boolean outgoingCallStart = Prefs.getBoolean2 (this.getApplicationContext(), "outgoing_call_screen", false);
		if (showDetail && (slidingCallStart || outgoingCallStart)) {
			callTimer.stop();
			InCallWindowManager inCallWindowManager = InCallWindowManager.getInstance(this.getApplicationContext());
			IncallScreen incallScreen = inCallWindowManager.getPendingScreen();
			if (incallScreen != null && inCallWindowManager.getDisplayMode() == 2) {
				inCallWindowManager.setScreen(incallScreen);
				inCallWindowManager.show();
				incallScreen.startCallTime();
				Prefs.putBoolean(this.getApplicationContext(), "state_change", true);
			}
			finish();
		}
	}
}
