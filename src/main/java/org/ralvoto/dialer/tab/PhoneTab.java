/*
 * Implements a dialer screen as an Android activity that turns keypad taps and hardware keys into
 * text in a hidden EditText, numberInput. Each change runs afterTextChanged, which formats and
 * sizes the visible digitsEditor, strips a dial-out prefix and queues a debounced START_QUERY on
 * digitsHandler. startNumberSearch starts a SearchThread for the stripped number, and
 * showSearchResults puts the matching phones into the popup list and shows the caller's name on an
 * exact match. The key-tone ToneGenerator is shared under toneLock: onCreate and onResume create
 * it, and onPause and onDestroy release it. dialNumber sends tel: intents and clears the input
 * later through digitsHandler.
 */
package org.ralvoto.dialer.tab;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.belrotor.ioslikeui.multilangsupport.MultiLanguageBaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.model.CallerInfo;
import org.ralvoto.dialer.model.Contact;
import org.ralvoto.dialer.core.CallerInfoHelper;
import org.ralvoto.dialer.core.ContactLoader;
import org.ralvoto.dialer.core.DialpadHelper;
import org.ralvoto.dialer.core.Prefs;
import org.ralvoto.dialer.widget.BaseUtil;
import org.ralvoto.dialer.widget.DigitsShowEditText;
import org.ralvoto.dialer.widget.MenuListWindow;
import org.ralvoto.dialer.widget.PhoneGallery;
import org.ralvoto.dialer.widget.PhoneListViewAdapter;
import org.ralvoto.dialer.widget.PhonePopupListAdapter;
import org.ralvoto.dialer.widget.ScaleLayout;
import org.ralvoto.dialer.widget.ScrollSelfLayout;

/**
 * The activity is its own TextWatcher for numberInput and its own click and long-click listener
 * for the dialpad buttons, so these callbacks all read and write the same fields.
 */
public class PhoneTab extends MultiLanguageBaseActivity implements
        TextWatcher, View.OnClickListener, View.OnKeyListener,
        View.OnLongClickListener {

    /**
     * dialNumber posts this 2000 ms after placing a non-emergency call.
     */
    public final static int HANDLER_WHAT_CLEAR_DIGITS = 200;

    /**
     * Callers remove any pending copy before sending this one, so at most one search is queued at
     * a time.
     */
    public final static int HANDLER_WHAT_START_QUERY = 201;

    public final static int HANDLER_WHAT_UPDATE_DIGISHOW = 202;

    public final static int HANDLER_WHAT_END_QUERY = 203;

    public final static int HANDLER_WHAT_DIGITS_CHANGED = 204;

    public final static int HANDLER_WHAT_VALIDATE_DIGITS_LAYOUT = 205;

    // if contact add new number, must finish
    // ContactDetailsActivity,but will demand twice,we set
    // time interval is 1s and demand code is
    // HANDLER_WHAT_SET_ISADDED_NUMBRER_TRUE;
    public final static int HANDLER_WHAT_SET_ISADDED_NUMBRER_TRUE = 208;

    /**
     * Names the contact display modes; mShowContactsMode is fixed to SCALE_MODE.
     */
    public static final int SCROLL_MODE = 0;

    public static final int POPUP_MODE = 1;

    public static final int SCALE_MODE = 2;

    public static final int SCROOL_POPUP_MODE = 3;// showPopupwindow from scroll
    // mode

    public static final int SCROOL_SCALE_MODE = 4;// showPopupwindow from scroll
    // mode

    public static final int mShowContactsMode = SCALE_MODE;// the mode for show
    // contacts

    // 直拨自动加词，记录上次输入的文字长度和文字信息
    private String lastInputText;

    /**
     * beforeTextChanged records the input length here just before each edit, for comparison in
     * afterTextChanged.
     */
    private int lastInputLength;

    /**
     * True when the latest edit made numberInput longer, for example after typing a digit rather
     * than deleting one.
     */
    private boolean inputGrew;

    /**
     * Both are created together the first time setPopupVisibility runs and are reused after that.
     */
    private AlphaAnimation popupShowAnim, popupHideAnim;

    /**
     * 缩放模式下返回按钮
     */
    ImageButton scaleToggleButton;

    // 缩放区域的各个组件对象

    private ImageButton deleteButton;// 删除数字

    private ImageButton addContactButton;// 新建联系人

    private View dialButton;// 拨号键

    View dialpadContainer;// 拨号键盘

    private ListView popupListView;

    private PhonePopupListAdapter popupAdapter;// 搜索结果列表适配器

    private ScaleLayout scaleLayout = null;// 缩放布局

    private ScrollSelfLayout scrollLayout;// 扫描布局

    private View scaleContainer;// 缩放布局container view

    private View popupView;// popupwindow container view

    private TextView resultCountView;// 搜索提示——搜索到的号码数

    MenuListWindow menuWindow;// MenuWindow

    String lastDialedNumber;// Last dialed number

    /**
     * Set while the activity is in the background; onResume clears it and starts an asynchronous
     * loadContacts.
     */
    boolean pendingReload;// 为true时onResume重新异步加载联系人

    /**
     * Filled the first time stripPrefix gets input of six or more characters; if the lookup
     * returns null it is tried again on the next call.
     */
    private List prefixList;// 缓存前缀列表

    /**
     * Guarded by toneLock; it is null when construction threw or after onPause or onDestroy
     * released it.
     */
    ToneGenerator toneGenerator;// 按键音ToneGenerator对象

    /**
     * Reread from preferences on every onResume; playDtmfTone does nothing while this is false.
     */
    private boolean tonesEnabled;// 按键音是否可用

    private Vibrator vibrator;// 震动控制器

    /**
     * vibrateKey returns at once unless this is true.
     */
    private boolean vibrateEnabled;// 震动是否可用

    /**
     * Passed to Vibrator.vibrate with repeat index -1, so the pattern plays once per key.
     */
    private long[] vibratePattern;// 震动参数

    Context appContext;// Context对象

    private TextView contactNameView, contactDetailView;

    EditText numberInput;// 隐藏的数字输入框——用于接收数字键盘事件

    DigitsShowEditText digitsEditor;// 数字主显示框

    /**
     * Pixel sizes read from dimension resources in onCreate; formatDigitsText uses them as the
     * hint size and the upper and lower bounds of the text size.
     */
    public float mDigitsShowHintTextsize;

    public float mDigitsShowMaxTextsize;

    public float mDigitsShowMinTextsize;

    // 扫描区域的各个组件对象
    View digitsContainer;// 拨号区域container view

    private PhoneGallery digitsGallery;

    private PhoneListViewAdapter digitsAdapter;

    /**
     * Zero means not yet read; updateDigitsPosition fills it from the adapter.
     */
    private int digitsPosition;

    /**
     * True from the start of loadContacts until loading ends (at once for the synchronous path, in
     * updateTKUtils for the asynchronous one).
     */
    boolean loadingContacts;

    private boolean resumed;

    List contactList;

    List recentList;

    /**
     * Serializes every creation, use and release of toneGenerator across lifecycle callbacks and
     * key presses.
     */
    final Object toneLock = new Object();

    final Object dialLock = new Object();

    List searchedPhones;

    private List searchedDetails;

    /**
     * Reads the adapter's position only while the cached value is 0, so later adapter changes are
     * not picked up once a non-zero value is cached.
     */
    private void updateDigitsPosition() {
        if (digitsPosition == 0 && digitsAdapter != null) {
            digitsPosition = digitsAdapter.getDigitsPosition();
        }
    }

    /**
     * showFilteredResults removes from this list every contact whose display name also appears in
     * filteredPhones.
     */
    List filteredContacts;

    List filteredPhones;// 搜索到的联系人列表

    /**
     * Captured in onPause; onResume clears the input field only when this is null or empty.
     */
    private String savedNumber;// onPause时缓存输入框中的号码

    /**
     * 去除号码的呼出前缀
     */
    private String stripPrefix(String input) {
        // Inputs shorter than six characters are returned as they are, so short numbers never lose
        // a leading part.
        if (input.length() < 6) {
            return input;
        }
        String ret = new String(input);
        // Loaded lazily so that short inputs never trigger the lookup.
        if (prefixList == null) {
            prefixList = CallerInfoHelper.getPrefixes(PhoneTab.this);
        }
        if (prefixList != null && prefixList.size() > 0) {
            Iterator iterator = prefixList.iterator();
            while (iterator.hasNext()) {
                String prefix = (String) iterator.next();
                // The first prefix in list order that matches wins, and it must be strictly
                // shorter than the input so something is left; with prefix "99" the input
                // "9912345" becomes "12345".
                if (prefix.length() < ret.length() && input.startsWith(prefix)) {
                    ret = ret.substring(prefix.length());
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * handler for control
     */
    final Handler digitsHandler = new PhoneTabHandler(this);

    /**
     * handler for stopping the key tone
     */
    Handler toneStopHandler = new ToneStopHandler(this);

    /**
     * 联系人变化时标记 onResume 重新加载
     */
    private final PhoneContactsObserver contactsObserver = new PhoneContactsObserver(this, digitsHandler);

    /**
     * Sentinel value for "no index".
     */
    final private int emptyIndex = -1;

    /**
     * Holds only the newest SearchThread; startNumberSearch flags every earlier one as stopped
     * before clearing the list.
     */
    final private List searchThreads = new ArrayList();

    /**
     * 去除与filteredPhones重名的联系人后显示搜索结果
     */
    static void showFilteredResults(PhoneTab tab, String number) {
        // An empty number drops both result lists, so showSearchResults gets nulls and hides or
        // empties the popup.
        if (number.length() <= 0) {
            tab.filteredContacts = null;
            tab.filteredPhones = null;
        }
        // Deduplication runs only when both lists are non-empty; it edits filteredContacts in
        // place.
        if (tab.filteredPhones != null && tab.filteredContacts != null
                && tab.filteredPhones.size() > 0 && tab.filteredContacts.size() > 0) {
            ArrayList names = new ArrayList();
            for (int i = 0; i < tab.filteredPhones.size(); i++) {
                names.add(((Contact) tab.filteredPhones.get(i)).displayName);
            }
            // Iterates backwards so removing an entry does not shift the indices still to be
            // visited; phones [A, B] with contacts [B, C] leave contacts [C], because names are
            // compared by exact string equality.
            for (int i = tab.filteredContacts.size() - 1; i >= 0; i--) {
                if (names.contains(((Contact) tab.filteredContacts.get(i)).displayName)) {
                    tab.filteredContacts.remove(i);
                }
            }
        }
        tab.showSearchResults(number, tab.filteredContacts, tab.filteredPhones);
    }

    /**
     * 联系人第一个号码（去除"-"和空格）是否包含指定号码
     */
    static boolean matchesNumber(Contact contact, String number) {
        // Only the first stored number is checked, so the contact must have at least one number in
        // its list.
        CallerInfo info = (CallerInfo) contact.getNumbers().get(0);
        if (info == null) {
            Log.d("null", "PhoneTat searchData() model.getPhoneList().get(0)=null");
        } else if (info.getNumber().replace("-", "").replace(" ", "").contains(number)) {
            // Records the matched query on the contact for later use by whoever reads
            // normalizedNumber.
            contact.normalizedNumber = number;
            return true;
        }
        return false;
    }

    /**
     * Set by createNewContacts, and also by the message-208 path per the constant above.
     */
    boolean isAddedNumber;// 号码已添加到联系人（消息208）

    /**
     * 设置号码已添加的标记
     */
    void createNewContacts() {
        isAddedNumber = true;
    }

    /**
     * 打开（true）或收起（false）拨号键盘
     */
    void openOrCloseDialer(boolean open) {
        // Opening first returns the scale layout to its normal state, then shows the keypad;
        // closing only hides the keypad.
        if (open) {
            scaleLayout.toNormal();
            dialpadContainer.setVisibility(View.VISIBLE);
        } else {
            dialpadContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 无搜索结果时按当前号码重新搜索
     */
    void loadRecentCalls() {
        // Replaces any debounced query with one that runs as soon as the handler gets to it.
        digitsHandler.removeMessages(HANDLER_WHAT_START_QUERY);
        digitsHandler.sendEmptyMessage(HANDLER_WHAT_START_QUERY);
    }

    /**
     * 后台加载联系人完成后调用：结束加载状态并重新搜索，不直接操作界面
     */
    void updateTKUtils() {
        // Clears the loading flag before queuing the query, so the query runs after loading has
        // been marked finished.
        loadingContacts = false;
        digitsHandler.sendEmptyMessage(HANDLER_WHAT_START_QUERY);
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The layout must be inflated before any findViewById call below.
        setContentView(R.layout.phone_tab);

        // Keeps the activity itself as the Context passed to the adapters, preferences and
        // call-log calls.
        appContext = this;

        /** 获取组件Object */
        findViewById(R.id.layoutContainer).setVisibility(View.GONE);// 设置扫描的layoutContainer为gone

        digitsContainer = findViewById(R.id.digits_container);// 扫描区域
        digitsContainer.setVisibility(View.VISIBLE);// 设置为visiable
        numberInput = (EditText) digitsContainer
                .findViewById(R.id.digits_viewflipper_input);
        digitsEditor = (DigitsShowEditText) digitsContainer
                .findViewById(R.id.digits_edit);
        contactNameView = (TextView) digitsContainer
                .findViewById(R.id.contact_name);
        contactDetailView = (TextView) digitsContainer
                .findViewById(R.id.contact_detail);
        // The display editor gets the shared typeface before any text is set on it.
        Typeface typeface = BaseUtil.getTypeface(this);
        digitsEditor.setTypeface(typeface);
        Resources res = getResources();
        // The three sizes come back in pixels, which is why formatDigitsText always uses
        // COMPLEX_UNIT_PX.
        mDigitsShowMaxTextsize = res
                .getDimension(R.dimen.ch_dimens_38_dialer_digits_show_text_max_size);
        mDigitsShowHintTextsize = res
                .getDimension(R.dimen.ch_dimens_38_dialer_digits_show_text_hint_size);
        mDigitsShowMinTextsize = res
                .getDimension(R.dimen.ch_dimens_38_dialer_digits_show_text_min_size);

        scaleLayout = (ScaleLayout) findViewById(R.id.scale_layout);// 缩放布局
        scrollLayout = (ScrollSelfLayout) findViewById(R.id.scroll_layout);// 扫描线容器
        scaleContainer = findViewById(R.id.scale_container);// 缩放容器

        popupListView = (ListView) findViewById(R.id.popup_listview);// 联系人列表ListView
        // searchedPhones and searchedDetails are still null here; showSearchResults later supplies
        // data through setPhoneData.
        popupAdapter = new PhonePopupListAdapter(appContext, searchedPhones,
                searchedDetails);
        popupListView.setAdapter(popupAdapter);
        popupListView.setOnItemClickListener(new PhoneTabItemClickListener(
                this));

        popupView = findViewById(R.id.popup_container);// 顶端搜索框区域

        resultCountView = (TextView) findViewById(R.id.result_count);

        // 缩放模式显示的返回按钮事件
        scaleToggleButton = (ImageButton) findViewById(R.id.scale_toggle_button);
        scaleToggleButton.setOnClickListener(this);

        // 获取拨号键对象
        dialpadContainer = findViewById(R.id.dialpad_container);// 拨号键盘容器

        // Scale Layout listeners
        scaleLayout.setStatusListener(new ScaleStatusListener(this)); // 监听缩放框状态

        // normal button clickers
        View one = findViewById(R.id.one);
        // All keypad, add, dial and delete listeners are wired only when R.id.one exists in the
        // layout, so a layout without it leaves every one of these buttons inert.
        if (one != null) {
            one.setOnClickListener(this);
            one.setOnLongClickListener(this);

            View two = findViewById(R.id.two);
            two.setOnClickListener(this);
            two.setOnLongClickListener(this);

            View three = findViewById(R.id.three);
            three.setOnClickListener(this);
            three.setOnLongClickListener(this);

            View four = findViewById(R.id.four);
            four.setOnClickListener(this);
            four.setOnLongClickListener(this);

            View five = findViewById(R.id.five);
            five.setOnClickListener(this);
            five.setOnLongClickListener(this);

            View six = findViewById(R.id.six);
            six.setOnClickListener(this);
            six.setOnLongClickListener(this);

            View seven = findViewById(R.id.seven);
            seven.setOnClickListener(this);
            seven.setOnLongClickListener(this);

            View eight = findViewById(R.id.eight);
            eight.setOnClickListener(this);
            eight.setOnLongClickListener(this);

            View nine = findViewById(R.id.nine);
            nine.setOnClickListener(this);
            nine.setOnLongClickListener(this);

            // Star and pound get only click listeners, so a long press on them is never delivered
            // to onLongClick.
            View star = findViewById(R.id.star);
            star.setOnClickListener(this);

            View zero = findViewById(R.id.zero);
            zero.setOnClickListener(this);
            zero.setOnLongClickListener(this);

            View pound = findViewById(R.id.pound);
            pound.setOnClickListener(this);

            addContactButton = (ImageButton) findViewById(R.id.add_contact_button);// 新建联系人菜单图标的ImageButton
            addContactButton.setOnClickListener(this);

            dialButton = findViewById(R.id.dialButton);// 拨号按钮
            dialButton.setOnClickListener(this);

            deleteButton = (ImageButton) findViewById(R.id.deleteButton);// 删除按钮
            deleteButton.setOnClickListener(this);
            deleteButton.setOnLongClickListener(this);

        }

        /**
         * 按键音ToneGenerator初始化
         */
        synchronized (toneLock) {
            if (toneGenerator == null) {
                try {
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION,
                            80);
                } catch (RuntimeException e) {
                    Log.w("PhoneTab", "Exception caught while creating local tone generator: "
                                    + e);
                    toneGenerator = null;
                }
            }
        }
        Prefs.isT9SearchEnabled(getApplicationContext());
        // Watches the contacts URI and all of its descendants; onDestroy unregisters the observer.
        getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true,
                contactsObserver);
    }

    @Override
    protected void onPostCreate(Bundle icicle) {
        super.onPostCreate(icicle);

        // Attaching the watcher only after onCreate means that any text set during creation does
        // not run afterTextChanged.
        numberInput.addTextChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        resumed = true;

        /**
         * 按需重新加载联系人
         */
        if (pendingReload) {
            pendingReload = false;
            loadContacts(true);
        } else {
            digitsHandler.removeMessages(207);
            digitsHandler.sendEmptyMessageDelayed(207, 200);
        }


        // When onPause saved a non-empty number, the field keeps its text across the pause.
        if (savedNumber == null || savedNumber.equals("")) {
            numberInput.getText().clear();
        }
        tonesEnabled = Prefs.isKeyboardClicksEnabled(appContext);
        // onPause releases the generator, so it has to be rebuilt here before keys can sound
        // again.
        synchronized (toneLock) {
            if (toneGenerator == null) {
                try {
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION,
                            80);
                } catch (RuntimeException e) {
                    Log.w("PhoneTab", "Exception caught while creating local tone generator: "
                            + e);
                    toneGenerator = null;
                }
            }
        }

        // Repeats the search for whatever is in the field, then forces a new layout pass of the
        // digits area.
        startNumberSearch();
        digitsContainer.requestLayout();
        digitsContainer.invalidate();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The pending stop message (what=1) is removed before release so that no stop is handled
        // for a generator that is already released.
        synchronized (toneLock) {
            if (toneGenerator != null) {
                toneStopHandler.removeMessages(1);
                toneGenerator.release();
                toneGenerator = null;
            }
        }
        // Saved so that onResume can tell whether to clear the field.
        savedNumber = numberInput.getText().toString();

        contactNameView.setText("");
        contactDetailView.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        getContentResolver().unregisterContentObserver(contactsObserver);

        synchronized (toneLock) {
            if (toneGenerator != null) {
                toneStopHandler.removeMessages(1);
                toneGenerator.release();
                toneGenerator = null;
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Each time the window regains focus the soft keyboard is hidden, so digits come only from
        // the dialpad and hardware keys.
        if (hasFocus) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(digitsEditor.getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 100 is handled here; every other result goes to the superclass.
        if (requestCode == 100) { // 选择已有联系人后返回
            if (data != null) {
                String contactID = data.getStringExtra("contact_id");

                if (contactID != null) {

                    // Schedules message 208 one second later, replacing any pending one, before
                    // opening the contact's detail screen.
                    digitsHandler.removeMessages(HANDLER_WHAT_SET_ISADDED_NUMBRER_TRUE);
                    digitsHandler.sendEmptyMessageDelayed(HANDLER_WHAT_SET_ISADDED_NUMBRER_TRUE, 1000);

                    // Passes the chosen contact id, the number held in lastDialedNumber and a flag
                    // saying an existing contact is being added to.
                    Intent in = new Intent(PhoneTab.this, ContactDetailActivity.class);
                    in.putExtra("CONTACT_ID", contactID);
                    in.putExtra("phone", lastDialedNumber);
                    in.putExtra("AddExistingContacts", true);

                    startActivity(in);

                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * 响应输入框数据的改变
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Reads numberInput directly rather than the Editable argument, and the result is used
        // both for display and for the search.
        String orgText = new String(numberInput.getText().toString());// 原始数字输入字符串
        // Compares against the length saved in beforeTextChanged.
        inputGrew = numberInput.getText().length() > lastInputLength;
        // formatDigitsText also changes digitsEditor's text size as a side effect, so it must run
        // before setText.
        String digitsShowFormatText = formatDigitsText(orgText);// 格式化后的显示字符串
        digitsEditor.setText(digitsShowFormatText);
        // lastInputText stores the stripped number, which startNumberSearch compares with the
        // current stripped number.
        lastInputText = new String(stripPrefix(numberInput.getText().toString()));// 通过stripPrefix()去除呼出前缀码，获取号码部分
        Message message = new Message();
        message.what = HANDLER_WHAT_START_QUERY;
        // Cancelling and rescheduling on every change means a burst of keystrokes leads to one
        // search, 200 ms after the last change.
        digitsHandler.removeMessages(HANDLER_WHAT_START_QUERY);
        digitsHandler.sendMessageDelayed(message, 200);

        /**
         * 检测通话状态
         */
        TelephonyManager telephonyManager = (TelephonyManager) PhoneTab.this
                .getSystemService(Context.TELEPHONY_SERVICE);
        int callState = telephonyManager.getCallState();
        boolean inCall = (callState != TelephonyManager.CALL_STATE_IDLE);

        // When the field is empty during a call, the bottom padding becomes 20 unless the
        // voicemail string has wide characters; any non-empty text restores the default padding.
        if (digitsShowFormatText.length() <= 0 && inCall) {
            // 通话中且无输入时，非宽字符则 padding-bottom 为 20px
            if (!DialpadHelper.hasWideChars(getString(R.string.ch_voicemail_voice_meil))) {
                digitsEditor.setPadding(-1, -1, -1, 20);
            } else {
                digitsEditor.setPadding(-1, -1, -1, -1);
            }
        } else if (digitsShowFormatText.length() > 0) {
            // 有输入则恢复正常的 padding
            digitsEditor.setPadding(-1, -1, -1, -1);
        }

        // A new layout is requested only while the raw text has zero or one character, for example
        // when the first digit is typed or the last one deleted.
        if (orgText.length() < 2) {
            digitsContainer.requestLayout();
            digitsContainer.invalidate();
        }
    }

    /**
     * 判断联系人拼音是否匹配搜索条件
     */
    public boolean contains(Contact rawContact, String filter, Pattern filterPattern,
                            Pattern filterPattern2) {
        // A contact with no pinyin never matches.
        if (TextUtils.isEmpty(rawContact.getPinyin())) {
            return false;
        }

        // The first pattern is tried only for filters shorter than six characters; filter itself
        // is used only for its length.
        if (filter.length() < 6) {
            Matcher namePinyin = filterPattern
                    .matcher(rawContact.getPinyin());
            if (namePinyin.find()) {
                String group = namePinyin.group();

                // Appends each uppercase letter of the matched text to account, so a match
                // "ZhangSan" adds "ZS"; nothing here resets account first, so repeated matches
                // keep adding to it.
                for (int i = 0; i < group.length(); i++) {
                    if (group.charAt(i) >= 'A'
                            && group.charAt(i) <= 'Z') {
                        rawContact.account +=
                                group
                                        .charAt(i);
                    }
                }
                return true;
            }

        }

        // The second pattern counts as a match only if the matched text starts with A to Z or the
        // contact is starred; the matched text is stored in placeholder.
        Matcher namelabelPinyin = filterPattern2.matcher(
                rawContact
                        .getPinyin());

        if (namelabelPinyin
                .find()) {
            if ((namelabelPinyin
                    .group().charAt(
                    0) >= 'A' &&
                    namelabelPinyin
                            .group().charAt(0) <= 'Z')
                    || rawContact.starred) {
                rawContact.placeholder = namelabelPinyin.group();
                return true;
            }
        }

        return false;
    }

    /**
     * 搜索，拨号区域
     */
    final void startNumberSearch() {
        String number = new String(stripPrefix(numberInput.getText()
                .toString()));
        // Returns without searching when the current stripped number is shorter than the one
        // recorded in afterTextChanged.
        if (lastInputText != null && number.length() < lastInputText.length()) {
            return;
        }
        // Scaled mode searches from the first digit, all other states from the second; below that
        // length the results are cleared without starting a thread.
        int minLength = scaleLayout.mCurrentStatus == ScaleLayout.Status.SCALE_STATUS ? 1
                : 2;
        SearchThread thread;
        if (number.length() < minLength) {
            showSearchResults(number, null, null);
        } else {
            // Every older thread is flagged stopped and dropped from the list, so only the newest
            // search is tracked.
            final int size = searchThreads.size();
            for (int i = 0; i < size; i++) {
                ((SearchThread) searchThreads.get(i)).stopped = true;
            }
            searchThreads.clear();
            thread = new SearchThread(this, number);
            thread.start();
            searchThreads.add(thread);
        }
    }

    /**
     * 显示搜索到的结果
     */
    final void showSearchResults(String number, List searchedPhones,
                                 List searchedDetails) {
        // The given lists become the current results that refreshContactName and the popup read.
        this.searchedPhones = searchedPhones;
        this.searchedDetails = searchedDetails;

        // With results, the popup shows with the query set for the adapter, touch scaling is
        // enabled and the count label shows the number of phones.
        if (this.searchedPhones != null && this.searchedPhones.size() > 0) {
            popupAdapter.setSearchedNumber(number);
            popupAdapter.setPhoneData(searchedPhones, searchedDetails);
            popupAdapter.notifyDataSetChanged();
            setPopupVisibility(View.VISIBLE);
            scaleLayout.setCanTouchScale(true);
            resultCountView.setText(this.searchedPhones.size() + "");
        } else {
            // With no results in scaled mode, the popup stays visible with a count of "0" and no
            // searched number; in any other state it is hidden.
            if (scaleLayout.mCurrentStatus == ScaleLayout.Status.SCALE_STATUS) {
                popupAdapter.setPhoneData(searchedPhones, searchedDetails);
                popupAdapter.setSearchedNumber(null);
                resultCountView.setText("0");
            } else {
                popupAdapter.setSearchedNumber(number);
                popupAdapter.setPhoneData(searchedPhones, searchedDetails);
                setPopupVisibility(View.GONE);
            }
            popupAdapter.notifyDataSetChanged();
            scaleLayout.setCanTouchScale(false);
        }

        refreshContactName();
    }

    /**
     * 加载联系人
     *
     * @param needDelay true异步加载;false同步加载
     */
    void loadContacts(boolean needDelay) {
        // The flag is set before either path; the synchronous path clears it after loading, and
        // the asynchronous path leaves it set when this method returns.
        loadingContacts = true;
        if (!needDelay) {
            // The synchronous path replaces recentList with a new empty list and reloads
            // contactList on the calling thread.
            recentList = new ArrayList<Contact>();
            recentList.clear();
            contactList = ContactLoader
                    .loadPhoneContacts(getApplicationContext());// 读取联系人信息
            loadingContacts = false;
        } else {
            (new PhoneDataLoadTask(this)).execute(new String[0]);
        }
    }

    /**
     * 输入号码与搜索结果中的号码完全一致时显示联系人名称和号码标签
     */
    private void refreshContactName() {
        // Works from the formatted display text, so dashes added by formatDigitsText have to be
        // removed before comparing.
        String number = stripPrefix(digitsEditor.getText().toString());
        String name = "";
        String label = "";
        if (searchedPhones != null) {
            for (int i = 0; i < searchedPhones.size(); i++) {
                CallerInfo info = (CallerInfo) ((Contact) searchedPhones.get(i)).getNumbers().get(0);
                // Dashes are removed on both sides, so the display "123-4567-8901" equals a stored
                // "12345678901"; the first equal entry supplies the name and the label.
                String infoNumber = info.getNumber().replace("-", "");
                number = number.replace("-", "");
                if (number.equals(infoNumber)) {
                    name = ((Contact) searchedPhones.get(i)).displayName;
                    label = info.getLabel();
                    break;
                }
            }
        }
        contactNameView.setText(name);
        contactDetailView.setText(label);
        // The name and detail views are shown only when a match produced a non-empty name;
        // otherwise both are GONE.
        if (name != null && name.length() > 0) {
            Log.d("life", "TwelveKdyDialer mContactNameTv.setVisibility(View.VISIBLE)");
            contactNameView.setVisibility(View.VISIBLE);
            contactDetailView.setVisibility(View.VISIBLE);
        } else {
            Log.d("life", "TwelveKdyDialer mContactNameTv.setVisibility(View.INVISIBLE)");
            contactNameView.setVisibility(View.GONE);
            contactDetailView.setVisibility(View.GONE);
        }
    }

    /**
     * 拨号键盘单击事件监听
     */
    @Override
    public void onClick(View view) {
        String value;
        int clickId = view.getId();
        switch (clickId) {
            // Next selects the gallery item before the cached position and previous selects the
            // one after it; isFlinged is set before the selection changes.
            case R.id.scan_next_button:
                updateDigitsPosition();
                digitsGallery.isFlinged = true;
                digitsGallery.setSelection(digitsPosition - 1, true);

                break;

            case R.id.scan_pre_button:
                updateDigitsPosition();
                digitsGallery.isFlinged = true;
                digitsGallery.setSelection(digitsPosition + 1, true);

                break;

            // Tapping the popup area and tapping the toggle button both switch the scale layout's
            // status.
            case R.id.popup_container:
            case R.id.scale_toggle_button:// 展开缩放区域——相当于返回
                scaleLayout.changeStatus();
                break;

            case R.id.one:

                // Each digit plays its DTMF tone and then injects the key into numberInput, which
                // runs afterTextChanged and the debounced search.
                playDtmfTone(ToneGenerator.TONE_DTMF_1);
                sendKeyPress(KeyEvent.KEYCODE_1);

                break;

            case R.id.two:

                playDtmfTone(ToneGenerator.TONE_DTMF_2);
                sendKeyPress(KeyEvent.KEYCODE_2);

                break;

            case R.id.three:

                playDtmfTone(ToneGenerator.TONE_DTMF_3);
                sendKeyPress(KeyEvent.KEYCODE_3);

                break;

            case R.id.four:

                playDtmfTone(ToneGenerator.TONE_DTMF_4);
                sendKeyPress(KeyEvent.KEYCODE_4);

                break;

            case R.id.five:

                playDtmfTone(ToneGenerator.TONE_DTMF_5);
                sendKeyPress(KeyEvent.KEYCODE_5);
                break;

            case R.id.six:

                playDtmfTone(ToneGenerator.TONE_DTMF_6);
                sendKeyPress(KeyEvent.KEYCODE_6);
                break;

            case R.id.seven:

                playDtmfTone(ToneGenerator.TONE_DTMF_7);
                sendKeyPress(KeyEvent.KEYCODE_7);
                break;

            case R.id.eight:

                playDtmfTone(ToneGenerator.TONE_DTMF_8);
                sendKeyPress(KeyEvent.KEYCODE_8);

                break;

            case R.id.nine:

                playDtmfTone(ToneGenerator.TONE_DTMF_9);
                sendKeyPress(KeyEvent.KEYCODE_9);
                break;

            case R.id.star:

                playDtmfTone(ToneGenerator.TONE_DTMF_S);
                sendKeyPress(KeyEvent.KEYCODE_STAR);
                break;

            case R.id.zero:

                playDtmfTone(ToneGenerator.TONE_DTMF_0);
                sendKeyPress(KeyEvent.KEYCODE_0);
                break;

            case R.id.pound:

                playDtmfTone(ToneGenerator.TONE_DTMF_P);
                sendKeyPress(KeyEvent.KEYCODE_POUND);
                break;

            case R.id.add_contact_button: /* 添加到地址簿 */
                // The menu opens only for a non-empty stripped number that lookupCallerInfo cannot
                // resolve to an existing caller.
                value = stripPrefix(numberInput.getText().toString());
                if (value != null && value.length() > 0
                        && CallerInfoHelper.lookupCallerInfo(this, value) == null) {
                    menuWindow = new PhoneTabMenuWindow(
                            this,
                            this,
                            new int[]{R.string.popup_menu_dialer_add_contact,
                                    R.string.popup_menu_dialer_add_exist_contact},
                            value);
                    menuWindow.show();
                }
                break;

            case R.id.dialButton:// 如果号码框内为空，则填入最后一次呼出的号码

                // With an empty field the last outgoing number is appended instead of dialing;
                // CallLog returns an empty string when there is none, so the field then stays
                // empty.
                if ("".equals(numberInput.getText().toString())) {

                    String lastNumber = CallLog.Calls
                            .getLastOutgoingCall(appContext);
                    numberInput.getEditableText().append(lastNumber);

                } else {
                    dialInput();// 如果号码框内不为空我们会执行拨号的操作
                }

                break;

            case R.id.deleteButton:

                // Delete plays its own tone and sends KEYCODE_DEL, which removes one character at
                // the cursor.
                playDtmfTone(ToneGenerator.TONE_DTMF_B);
                sendKeyPress(KeyEvent.KEYCODE_DEL);

                break;

            default:
                break;
        }
    }

    private void sendKeyPress(int keyCode) {
        // Vibrates first, then delivers only the ACTION_DOWN event to numberInput; no key-up is
        // sent.
        vibrateKey();
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        numberInput.onKeyDown(keyCode, event);
    }

    /**
     * 设置搜索结果区域显示/隐藏，带渐变动画
     */
    private void setPopupVisibility(int visibility) {
        // Both animations are built on the first call: fade-out takes 200 ms, decelerating, and
        // fade-in takes 100 ms, accelerating.
        if (popupShowAnim == null) {
            popupHideAnim = new AlphaAnimation(1f, 0f);
            popupHideAnim.setDuration(200);
            popupHideAnim.setFillAfter(false);
            popupHideAnim.setInterpolator(new DecelerateInterpolator());

            popupShowAnim = new AlphaAnimation(0f, 1f);
            popupShowAnim.setDuration(100);
            popupShowAnim.setFillAfter(false);
            popupShowAnim.setInterpolator(new AccelerateInterpolator());
        }
        // An animation runs only when the visibility actually changes to VISIBLE or GONE;
        // INVISIBLE is set without animation.
        if (visibility == View.VISIBLE && visibility != popupView.getVisibility()) {
            popupView.startAnimation(popupShowAnim);
        } else if (visibility == View.GONE
                && visibility != popupView.getVisibility()) {
            popupView.startAnimation(popupHideAnim);
        }
        popupView.setVisibility(visibility);
    }

    /**
     * 电话号码数字键盘上长按操作事件
     */
    @Override
    public boolean onLongClick(View view) {
        Editable digits = numberInput.getText();

        int clickId = view.getId();
        switch (clickId) {
            // A long press on zero inserts "+" with a prompt tone; returning true stops the normal
            // click from also adding "0".
            case R.id.zero:

                playDtmfTone(ToneGenerator.TONE_PROP_PROMPT);
                sendKeyPress(KeyEvent.KEYCODE_PLUS);

                return true;

            // A long press on delete clears the whole number without a tone or vibration.
            case R.id.deleteButton:

                digits.clear();
                return true;
        }
        return false;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {

        // The Enter key is swallowed on the display editor, so it never reaches the field.
        switch (view.getId()) {

            case R.id.digits_edit:
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                break;

        }
        return false;
    }

    /**
     * 实体按键事件监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        Log.d("PhoneTab",
                "onKeyDown()==========================================keyCode="
                        + keyCode);

        switch (keyCode) {
            // A long press on CALL starts voice command; if no activity handles it the error is
            // ignored and the key counts as handled.
            case KeyEvent.KEYCODE_CALL:
                // Bring up voice search dialog on long press
                if (SystemClock.uptimeMillis() - event.getDownTime() >=
                        ViewConfiguration.getLongPressTimeout()) {
                    Intent intent = new Intent(Intent.ACTION_VOICE_COMMAND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // Ignore
                    }
                }
                break;

            // A long press on 1 calls voicemail, clears the input and finishes; a short press
            // falls through to the default block, where 1 is a normal digit.
            case KeyEvent.KEYCODE_1:
                // Speed dial to voicemail on long press
                if (SystemClock.uptimeMillis() - event.getDownTime() >=
                        ViewConfiguration.getLongPressTimeout()) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts(
                            "voicemail", "", null));

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                    numberInput.getText().clear();
                    finish();
                    break;
                }
                // a short press is handled as a normal key

            default:
                switch (keyCode) {
                    // Back first returns a scaled layout to normal; in normal status it finishes
                    // and the key still goes on to super.onKeyDown.
                    case KeyEvent.KEYCODE_BACK:

                        if (scaleLayout.getCurrentStatus() == ScaleLayout.Status.NORMAL_STATUS) {
                            finish();
                            break;
                        }
                        scaleLayout.toNormal();

                        return handled;

                    // Hardware digits and pound go straight to numberInput without a tone or
                    // vibration.
                    case KeyEvent.KEYCODE_0:
                    case KeyEvent.KEYCODE_1:
                    case KeyEvent.KEYCODE_2:
                    case KeyEvent.KEYCODE_3:
                    case KeyEvent.KEYCODE_4:
                    case KeyEvent.KEYCODE_5:
                    case KeyEvent.KEYCODE_6:
                    case KeyEvent.KEYCODE_7:
                    case KeyEvent.KEYCODE_8:
                    case KeyEvent.KEYCODE_9:
                    case KeyEvent.KEYCODE_POUND: {
                        // Handle normal keys
                        numberInput.onKeyDown(keyCode, event);
                        return handled;
                    }

                    // Star is consumed and ignored on the hardware path.
                    case KeyEvent.KEYCODE_STAR:
                        return handled;

                    default:
                        break;
                }

                // Any key not handled above falls back to the activity's default handling.
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.d("PhoneTab",
                "onKeyUp()==========================================keyCode="
                        + keyCode);
        boolean handled = true;
        switch (keyCode) {

            case KeyEvent.KEYCODE_CALL: {

                // CALL released with an empty field closes the screen; otherwise the current input
                // is dialed.
                if (TextUtils.isEmpty(numberInput.getText().toString())) {
                    // There's no number, but the user just pressed CALL
                    finish();
                    break;
                }

                dialInput();
                handled = true;
                break;
            }
            default:
                handled = super.onKeyUp(keyCode, event);
                break;
        }

        return handled;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // Records the length before the edit so afterTextChanged can tell whether the text grew.
        lastInputLength = numberInput.getText().length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    private String formatDigitsText(String orgText) {
        float defaultTextSize = mDigitsShowMaxTextsize; // 默认字体大小
        String digitsText = "";

        // An empty input returns "" and shows the hint at its own size.
        if (orgText == null || "".equals(orgText)) { // 未输入显示文字为空

            digitsEditor.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    mDigitsShowHintTextsize);

        } else {

            // Before the first layout the measured width is 0, so 260 px is used as the fallback
            // width.
            int showWidth = digitsEditor.getMeasuredWidth(); // 拨号输入框宽度
            if (showWidth == 0) {
                showWidth = 260;
            }

            // 长度为9到11位时格式化为 xxx-xxxx-xxxx
            int orgLength = orgText.length();
            // Only 9 to 11 characters are grouped 3-4-rest: "12345678901" becomes "123-4567-8901"
            // and "123456789" becomes "123-4567-89".
            if (orgLength < 9) {
                digitsText = orgText; // 不进行处理
            } else if (orgLength < 12) {
                digitsText = orgText.substring(0, 3) + "-"
                        + orgText.substring(3, 7) + "-"
                        + orgText.substring(7, orgLength);
            } else {
                digitsText = orgText;
            }

            // 先调整尺寸到最大值
            if (digitsText.length() <= 3) {
                digitsEditor.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        defaultTextSize);
            }
            // 增大字体，未超过最大值且宽度足够
            while (digitsEditor.getPaint().measureText(digitsText) < showWidth
                    && digitsEditor.getTextSize() < defaultTextSize) {
                digitsEditor.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        digitsEditor.getTextSize() + 1);
            }

            // 缩小字体，宽度不足或超过最大值
            while (digitsEditor.getTextSize() > defaultTextSize) {
                digitsEditor.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        digitsEditor.getTextSize() - 1);
            }
            // The size then shrinks one pixel at a time while the text is too wide, but never
            // below the minimum.
            while (digitsEditor.getPaint().measureText(digitsText) > showWidth
                    && digitsEditor.getTextSize() > mDigitsShowMinTextsize) {
                digitsEditor.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        digitsEditor.getTextSize() - 1);
            }

            // 如果仍然超过最大宽度，截取右侧文字
            if (digitsEditor.getPaint().measureText(digitsText) > showWidth) {
                digitsText = "..." + digitsText;
                while (digitsEditor.getPaint().measureText(digitsText) > showWidth
                        && digitsText.length() > 4) {
                    digitsText = "..." + digitsText.substring(4);
                }
            }
        }
        return digitsText;
    }

    /**
     * Plays the specified tone for 150 milliseconds.
     */
    private void playDtmfTone(int tone) {
        // No tone plays when tones are disabled in preferences, in silent or vibrate ringer mode,
        // or when no generator exists.
        if (!tonesEnabled) {
            return;
        }

        // Only play the tone if the phone is in normal mode and we have a tone
        // generator
        AudioManager audioManager =
                (AudioManager) getSystemService(AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        if ((ringerMode == AudioManager.RINGER_MODE_SILENT)
                || (ringerMode == AudioManager.RINGER_MODE_VIBRATE)) {
            return;
        }
        synchronized (toneLock) {
            if (toneGenerator == null) {
                return;
            }

            // A new press cancels the previous stop message, starts the tone and schedules a new
            // stop message (what=1) 150 ms later.
            toneStopHandler.removeMessages(1);
            toneGenerator.startTone(tone);
            toneStopHandler.sendEmptyMessageDelayed(1, 150);

        }
    }

    /**
     * Vibrates on key press if enabled
     */
    private synchronized void vibrateKey() {
        // Synchronized on the activity; the Vibrator service is fetched on first use.
        if (!vibrateEnabled) {
            return;
        }

        if (vibrator == null) {
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        }

        vibrator.vibrate(vibratePattern, -1);
    }

    private void dialInput() {
        String number = numberInput.getText().toString();
        // TextUtils.isGraphic is false for empty or whitespace-only text, which plays the NACK
        // tone instead of dialing.
        if (number != null && TextUtils.isGraphic(number)) {
            dialNumber(number);
        } else {
            playDtmfTone(ToneGenerator.TONE_PROP_NACK);
        }
    }

    final void dialNumber(String number) {// 拨打号码
        // The raw number is stored in preferences under "dial_number" before any intent is sent.
        Prefs.putString(this.getApplicationContext(), "dial_number", number);

        Intent intent;
        Uri uri;

        // An emergency number only opens the system dialer with the number filled in; this branch
        // does not clear the input or reset the layout.
        if (PhoneNumberUtils.isEmergencyNumber(number)) {

            uri = Uri.fromParts("tel", number, null);// 从号码生成Uri
            intent = new Intent(Intent.ACTION_DIAL, uri);// 紧急号码只打开拨号界面
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // Any other number is called directly with ACTION_CALL, which needs the CALL_PHONE
            // permission.
            uri = Uri.fromParts("tel", number, null);// 从号码生成Uri
            intent = new Intent(Intent.ACTION_CALL, uri);// 直接呼出
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            // The input is cleared 2000 ms later through digitsHandler, and the scale layout
            // returns to normal at once.
            Message message = digitsHandler
                    .obtainMessage(HANDLER_WHAT_CLEAR_DIGITS); // 设置handler，将清除输入框消息延时2000ms发出
            digitsHandler.sendMessageDelayed(message, 2000);
            scaleLayout.toNormal();

        }
    }

}
