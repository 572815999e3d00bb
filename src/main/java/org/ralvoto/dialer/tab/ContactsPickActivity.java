/*
 * Displays the device contacts in a sectioned list with a pinned header, a letter index bar and a
 * search field, and lets the user pick a contact or add a new one. onCreate binds the views,
 * registers an observer on the contacts URI that reports through the shared handler, and starts an
 * asynchronous contacts query with token 11002 sorted by sort_key. getContactsList and
 * getPhoneContactsList turn cursors into Contact lists, and showContacts puts a list on screen.
 * setSearchAdapter builds search results for a typed key, either through a database lookup or an
 * in-memory pinyin filter over allContacts. showSearchBg and cancelSearchBg switch between the
 * search list and the sectioned list, and callBack returns to a pending in-call screen when this
 * screen was opened from a call.
 */
package org.ralvoto.dialer.tab;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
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

/**
 * Lists contacts with letter sections and a search field. An intent with action
 * "org.ralvoto.contactlist.PICK_UP_CONTACT" selects pick mode. Any other action selects default
 * mode.
 */
public class ContactsPickActivity extends MultiLanguageBaseActivity implements View.OnClickListener, MyLetterView.OnTouchingLetterChangedListener
{
    ListView searchListView;
    SectionListAdapter sectionAdapter;
    SearchResultAdapter standardAdapter;
    AsyncQueryHandler queryHandler;
    PinnedHeaderListView contactListView;
    View pinnedHeaderView;
    View footerView;
    TextView countText;
    private TextView statusText;
    private DigitalClock callTimer;
    private TextView backButton;
    private ImageView clearButton;
    TextView emptyText;
    private EditText searchEditText;
    private Button cancelSearchButton;
    private LinearLayout normalLayout;
    Button addContactButton;
    Button cancelButton;
    /**
     * Full contact list in sort_key order; the letter index and letter-led searches read it, and
     * both treat null or empty as nothing to search.
     */
    List allContacts;
    private MyLetterView letterView;
    
    private CallLogContentObserver contactObserver;
    
    private SearchAdapter searchAdapter;

    /**
     * Matches a string made only of CJK unified or compatibility ideographs; applied to a single
     * search character, it selects a name search.
     */
    private final String chineseRegex = "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$";
    /**
     * Applied to one character with matches(), so it accepts exactly one ASCII letter.
     */
    private final String letterRegex = "^[a-zA-Z]*";
    private final String digitRegex = "[0-9]*";
    
    List searchResults;
    TextView titleText;
    /**
     * The two mode values are only ever assigned to mode in the code shown.
     */
    private final int modeDefault = 110;
    private final int modePickup = 120;
    int mode;
    boolean searchFlag = false;
    /**
     * Set from the "show_detail" extra in pick mode only; callBack acts only when this is true.
     */
    boolean showDetail = false;
    
    /**
     * Shared with the contacts observer, so contact changes are delivered on this handler.
     */
    private final Handler handler = new ContactsPickHandler(this);
    
    /**
     * Position in the search key whose character decides the kind of search; setSearchAdapter
     * clamps it into the key and moves it past characters of no known kind.
     */
    int searchCharIndex = 0;
    
    /**
     * A new SearchResultAdapter is built on each call, but the section adapter is created once and
     * reused, so showHeader only takes effect on the first call; later calls swap the inner
     * adapter and notify. For three contacts the footer shows contacts_count formatted with 3.
     */
    void showContacts(List contacts, boolean showHeader)
    {
        Contact[] contactArray = (Contact[]) contacts.toArray(new Contact[contacts.size()]);
        standardAdapter = new SearchResultAdapter(this, contactArray, contacts);
        countText.setText(getResources().getString(R.string.contacts_count, Integer.valueOf(contacts.size())));
        // Re-add the footer so it is attached exactly once
        contactListView.removeFooterView(footerView);
        contactListView.addFooterView(footerView);
        if (sectionAdapter == null)
        {
            sectionAdapter = new SectionListAdapter(getLayoutInflater(), standardAdapter, showHeader, this);
            contactListView.setAdapter(sectionAdapter);
            contactListView.setOnScrollListener(sectionAdapter);
            // The scroll listener and pinned header are attached only once, together with the
            // section adapter.
            contactListView.setPinnedHeaderView(pinnedHeaderView);
        }
        else
        {
            sectionAdapter.setStandardArrayAdapter(standardAdapter);
            sectionAdapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_pick_main);
        searchListView = (ListView) findViewById(R.id.et_searchlist);
        contactListView = (PinnedHeaderListView) findViewById(R.id.cp_lv_contact_list);
        pinnedHeaderView = getLayoutInflater().inflate(R.layout.v4_sectionheader, contactListView,
				false);
        footerView = LayoutInflater.from(this).inflate(R.layout.phone_list_footer, contactListView,
				false);
        countText = (TextView)footerView.findViewById(R.id.contact_cout);
        countText.setTypeface(BaseUtil.getTypeface(this));
        statusText = (TextView)findViewById(R.id.status_title_text);
        backButton = (TextView)findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        callTimer = (DigitalClock)findViewById(R.id.call_timer);
        clearButton = (ImageView)findViewById(R.id.clean_search_key);
        clearButton.setOnClickListener(this);
        emptyText = (TextView)findViewById(R.id.empty_text);
        emptyText.setVisibility(View.GONE);
        titleText = (TextView) findViewById(R.id.title_text);
        letterView = (MyLetterView) findViewById(R.id.cp_letterView);
        letterView.setOnTouchingLetterChangedListener(this);
        normalLayout = (LinearLayout) findViewById(R.id.normal_layout);
        cancelSearchButton = (Button) findViewById(R.id.cancel_search_bt);
        cancelSearchButton.setOnClickListener(this);
        addContactButton = (Button) findViewById(R.id.new_contact_bt);
        cancelButton = (Button) findViewById(R.id.cancel_bt);
        cancelButton.setOnClickListener(this);
        addContactButton.setOnClickListener(this);
        searchEditText = (EditText) findViewById(R.id.dialtacts_name_filter_query);
        searchEditText.setOnClickListener(this);
        // Starting non-focusable makes a tap reach onClick, which makes the field focusable and
        // switches to the search layout instead of raising the keyboard directly.
        searchEditText.setFocusable(false);
        
        searchEditText.addTextChangedListener(new ContactsPickTextWatcher(this));
        
        contactListView.setOnItemClickListener(new ContactsPickItemClickListener(this));
        searchListView.setOnItemClickListener(new ContactsPickFavoriteClickListener(this));
        searchAdapter = new SearchAdapter(this);
        contactObserver = new CallLogContentObserver(this,handler);
        // The true flag also reports changes to URIs below the contacts URI.
        getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactObserver);
        queryHandler = new ContactsPickQueryHandler(this,getContentResolver());
        Intent carryIntent = getIntent();
        String action = carryIntent.getAction();
        if ("org.ralvoto.contactlist.PICK_UP_CONTACT".equals(action))
        {
            cancelButton.setVisibility(View.VISIBLE);
            addContactButton.setVisibility(View.GONE);
            // The title is shown unless the caller passes hide_title as true; it defaults to
            // false.
            boolean hideTitle = carryIntent.getBooleanExtra("hide_title", false);
            if (!hideTitle)
            {
                titleText.setVisibility(View.VISIBLE);
            }
            // Detail mode swaps the cancel button for back and add buttons and, when
            // Prefs.lastUpdated is nonzero, runs the call timer from that base time.
            showDetail = carryIntent.getBooleanExtra("show_detail", false);
            if (showDetail)
            {
                addContactButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
                if(Prefs.lastUpdated != 0L)
                {
                    callTimer.setBaseTimeInMillis(Prefs.lastUpdated);
                    callTimer.start();
                }
                titleText.setText(R.string.text_add_call);
                statusText.setText(R.string.prompt_contact);
            }
            mode = modePickup;
            // On API 18 and up the sort order has no limit; below that, "limit 50" appended to the
            // sort order caps the query at 50 rows.
            if(Build.VERSION.SDK_INT >= 18){
            	queryHandler.startQuery(11002, null, ContactsContract.Contacts.CONTENT_URI, BaseUtil.CONTACTS_PROJECTION,
                        null, null, "sort_key COLLATE LOCALIZED asc");
            }else{
            	queryHandler.startQuery(11002, null, ContactsContract.Contacts.CONTENT_URI, BaseUtil.CONTACTS_PROJECTION,
                        null, null, "sort_key COLLATE LOCALIZED ASC  limit 50");
            }
        }
        else
        {
            cancelButton.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            addContactButton.setVisibility(View.VISIBLE);
            mode = modeDefault;
            if(Build.VERSION.SDK_INT >= 18){
            	queryHandler.startQuery(11002, null, ContactsContract.Contacts.CONTENT_URI, BaseUtil.CONTACTS_PROJECTION,
                        null, null, "sort_key COLLATE LOCALIZED ASC");
            }else{
            	queryHandler.startQuery(11002, null, ContactsContract.Contacts.CONTENT_URI, BaseUtil.CONTACTS_PROJECTION,
                        null, null, "sort_key COLLATE LOCALIZED ASC  limit 50");
            }
        }
    }
    
    /**
     * Runs after allContacts is refilled and before the list is shown; the query handler shows
     * the empty text again only when the new list is empty.
     */
    void onContactsLoaded()
    {
        emptyText.setVisibility(View.GONE);
    }

    void clearSearchResults()
    {
        searchAdapter.clearList();
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * Chooses a search by the key character at searchCharIndex: an ideograph runs a name search, a
     * letter filters allContacts by pinyin, a digit runs a number search, and anything else
     * advances the index and runs a name search. Non-empty results show the search list, otherwise
     * the empty text. Expects a non-empty key.
     */
    public void setSearchAdapter(String key)
    {
        searchResults = new ArrayList();
        
        // Keep the index inside the key
        while(key.length()<=searchCharIndex)
            searchCharIndex--;
        
        // Example: key "zh" with index 0 gives header "z", the letter path; with index 5 and key
        // "ab3", the loop lowers the index to 2 and the header becomes "3".
        String header = key.substring(searchCharIndex, searchCharIndex+1);
        Pattern chinesePattern = Pattern.compile(chineseRegex);
        Pattern letterPattern = Pattern.compile(letterRegex);
        Pattern digitPattern = Pattern.compile(digitRegex);
        if (chinesePattern.matcher(header).matches())
        {
            searchResults = BaseUtil.getSearchList(getContentResolver(), key, "name");
        }
        else if (letterPattern.matcher(header).matches())
        {
            // With no loaded contacts the results stay an empty list, so the empty text is shown.
            if (allContacts != null && allContacts.size()>0)
            {
                searchResults = getFilterList(key, allContacts);
            }
        }
        else if (digitPattern.matcher(header).matches())
        {
            searchResults = BaseUtil.getSearchList(getContentResolver(), key, "number");
        }
        else
        {
            // The index moves on so a later call looks at the next character; for key "+86" the
            // header "+" fits no pattern, the index becomes 1, and this call still searches by
            // name.
            searchCharIndex++;
            searchResults = BaseUtil.getSearchList(getContentResolver(), key, "name");
        }
        if (searchResults.size() > 0)
        {
            emptyText.setVisibility(View.GONE);
            searchListView.setVisibility(View.VISIBLE);
            searchAdapter.init(searchResults, searchFlag);
            searchListView.setAdapter(searchAdapter);
        }
        else
        {
            searchListView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Returns a new list holding the entries of listInfo that pass contains, in their original
     * order.
     */
    public List getFilterList(String key, List listInfo)
    {
        List retalist = new ArrayList();
        
        for (Contact tmp : (List<Contact>) listInfo)
        {
            if (contains(key, tmp))
            {
                retalist.add(tmp);
            }
        }
        return retalist;
    }
    /**
     * False when the contact has no pinyin. A key shorter than 6 characters is upper-cased and
     * quoted, and each '-' becomes a gap allowing any run of '*', '+', '#' or lowercase letters,
     * anchored at the start and case-sensitive. Example: "z-s" becomes ^\QZ\E[*+#a-z]*\QS\E, which
     * matches "ZhangSan" as "Z", then "hang", then "S".
     */
    public boolean contains(String key, Contact info)
    {
        String keyString = info.getPinyin();
        if(TextUtils.isEmpty(keyString))
        {
            return false;
        } else 
        if(key.length()<6 && Pattern.compile("^"+Pattern.quote(key.toUpperCase()).replace("-", "\\E[*+#a-z]*\\Q")).matcher(info.pinyin).find())
        {
            return true;
        }
        else
        {
            // Keys of 6 or more characters, or short keys whose anchored pattern missed, drop
            // every '-' and match anywhere in the pinyin, ignoring case. Typed characters match
            // literally.
            return  Pattern.compile(Pattern.quote(key.replace("-", "")), Pattern.CASE_INSENSITIVE).matcher(info.pinyin).find();
        }
    }
    
    /**
     * Reads columns 0, 1 and 2 as id, name and sort key from the cursor's current position to its
     * end, then closes the cursor, so callers must not use it afterwards.
     */
    public List getContactsList(Cursor cursor)
    {
        List list = new ArrayList();
        Contact contact = null;
        while (cursor.moveToNext())
        {
            contact = new Contact();
            String contactId = cursor.getString(0);
            String contactName = cursor.getString(1);
            String sortNumber = cursor.getString(2);
            contact.displayName = contactName;
            if (sortNumber==null)
            {
                // A missing sort key is stored as "#" so sortKey is never null in this list.
                sortNumber = "#";
            }
            contact.sortKey = sortNumber;
            contact.contactId = contactId;
            list.add(contact);
        }
        cursor.close();
        return list;
    }
    /**
     * Reads four columns and stores the number in label; unlike getContactsList, a null sort key
     * is kept as null. The cursor is closed on return.
     */
    public List getPhoneContactsList(Cursor cursor)
    {
        List list = new ArrayList();
        while (cursor.moveToNext())
        {
            Contact contact = new Contact();
            String contactId = cursor.getString(0);
            String contactName = cursor.getString(1);
            String number = cursor.getString(2);
            String sortNumber = cursor.getString(3);
            contact.displayName = contactName;
            contact.sortKey = sortNumber;
            contact.contactId = contactId;
            contact.label = number;
          
            list.add(contact);
        }
        cursor.close();
        return list;
    }

    /**
     * Ignores letters until contacts are loaded; a result of -1 means the letter is absent and the
     * list does not move, while 0 and positive positions both scroll.
     */
    @Override
    public void onTouchingLetterChanged(String s)
    {
        if(allContacts != null && allContacts.size() >0)
        {
            int position = setSelection(s);
            if(position == 0)
            {
                contactListView.setSelection(position);
            }
            else if(position > 0)
            {
                
                contactListView.setSelection(position);
            }
        }    
    }
    /**
     * Returns the index of the first contact whose getAlpha of sortKey equals the letter; "#"
     * returns 0, and a letter with no match returns -1. Example: alphas A, A, B give 2 for "B" and
     * -1 for "C". The match test runs before the last-index test, so a match on the last contact
     * still returns its index.
     */
    public int setSelection(String letter)
    {
        int firstPosition = 0;
        if (!"#".equals(letter))
        {
            for (int i = 0; i < allContacts.size(); i++)
            {
                if (BaseUtil.getAlpha(((Contact) allContacts.get(i)).sortKey).equals(letter))
                {
                    firstPosition = i;
                    break;
                }
                if(i==allContacts.size()-1)
                {
                    return -1;
                }
            }
        }
        return firstPosition;
    }
    public void showSearchBg()
    {
        clearButton.setVisibility(View.VISIBLE);
        normalLayout.setVisibility(View.GONE);
        letterView.setVisibility(View.GONE);
        cancelSearchButton.setVisibility(View.VISIBLE);
        contactListView.setVisibility(View.GONE);
        searchListView.setVisibility(View.VISIBLE);
    }
    /**
     * Restores the sectioned list and clears the search text and the search adapter's list.
     */
    public void cancelSearchBg()
    {
        clearButton.setVisibility(View.GONE);
        contactListView.setVisibility(View.VISIBLE);
        searchListView.setVisibility(View.GONE);
        normalLayout.setVisibility(View.VISIBLE);
        letterView.setVisibility(View.VISIBLE);
        cancelSearchButton.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        searchEditText.setText("");
        searchAdapter.clearList();
        searchAdapter.notifyDataSetChanged();
    }


   
    
    


    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            // Opens ContactDetailActivity with "creatnewcontact" set to true.
            case R.id.new_contact_bt:
            {
                
                Intent intent = new Intent(ContactsPickActivity.this, ContactDetailActivity.class);
                intent.putExtra("creatnewcontact", true);
                startActivity(intent);
            }
            break;
            
            case R.id.cancel_bt:
            {
                setResult(RESULT_CANCELED,new Intent());
                finish();
            }
            // falls through: the search field is cleared as well
            
            case R.id.clean_search_key:
            {
                searchEditText.setFocusableInTouchMode(true);
                searchEditText.requestFocus();
                searchEditText.setText("");
                searchAdapter.clearList();
                searchAdapter.notifyDataSetChanged();
            }
            break;
            
            case R.id.back_button:
            {
                callBack();
            }
            break;
            
            // Makes the field focusable, focuses it, switches to the search layout and raises the
            // keyboard for it.
            case R.id.dialtacts_name_filter_query:
            {
                searchEditText.setFocusableInTouchMode(true);
                searchEditText.requestFocus();
                showSearchBg();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(v, 0);
            }
            break;
            
            case R.id.cancel_search_bt:
            {
                // Making the field non-focusable again means the next tap goes back through this
                // onClick.
                searchEditText.setFocusable(false);
                cancelSearchBg();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            break;
            
            default:
            break;
            
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
    }
    /**
     * Back runs callBack and then still defers to the superclass, so the usual back handling runs
     * as well.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                callBack();
                break;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Removes the observer registered in onCreate.
        getContentResolver().unregisterContentObserver(contactObserver);

    }
    /**
     * Acts only in detail mode when either call-screen preference is true; otherwise it does
     * nothing. It stops the timer, redisplays the pending in-call screen when one exists and the
     * display mode is 2, and finishes this activity.
     */
    public void callBack() {
        boolean show_call_screen = Prefs.getBoolean2(
                getApplicationContext(), "show_call_screen", false);
        boolean outgoing_call_screen = Prefs
                .getBoolean2(
                        getApplicationContext(),
                        "outgoing_call_screen", false);

        if (showDetail && ((show_call_screen || outgoing_call_screen))) {
            callTimer.stop();
            InCallWindowManager inCallWindowManager = InCallWindowManager
                    .getInstance(getApplicationContext());
            IncallScreen currentScreen = inCallWindowManager.getPendingScreen();

            // When the screen is shown, its call time restarts and "state_change" is stored as
            // true.
            if (null != currentScreen
                    && inCallWindowManager.getDisplayMode() == 2) {
                inCallWindowManager.setScreen(currentScreen);
                inCallWindowManager.show();
                currentScreen.startCallTime();
                Prefs.putBoolean(getApplicationContext(),
                        "state_change", true);
            }
            finish();
        }
    }
  
    
}
