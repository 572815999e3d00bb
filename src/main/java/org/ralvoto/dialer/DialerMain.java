/*
 * Main tabbed screen with favourites, call log, contacts, dial pad and more tabs, opening on the
 * dial pad. onCreate applies multi-language resources, builds the tabs, records page analytics,
 * schedules the app helper and registers a receiver that can finish this activity. It also starts
 * the call service, registers for version switches and shows the guide once per app version. It
 * then picks the start tab from the launching intent. onDestroy unregisters the receiver and the
 * version callback, and getResources prefers the multi-language resources whenever they exist.
 */
package org.ralvoto.dialer;

import android.app.TabActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import cn.belrotor.ioslikeui.multilangsupport.MultiLanguageConfigs;

import mobi.ralvoto.freeversion.FreeVersionManager;
import mobi.ralvoto.freeversion.VersionSwitchCallback;

import org.ralvoto.analytics.PageAnalytics;
import org.ralvoto.dialer.tab.CalllogTab;
import org.ralvoto.dialer.tab.ContactsTab;
import org.ralvoto.dialer.tab.FavoritesTab;
import org.ralvoto.dialer.tab.MoreTab;
import org.ralvoto.dialer.tab.PhoneTab;
import org.ralvoto.dialer.widget.BaseUtil;
import org.ralvoto.uihelper.util.GuideCallback;
import org.ralvoto.uihelper.util.ProcessUtil;
import org.ralvoto.uihelper.util.UiHelperPrefs;

public class DialerMain extends TabActivity {

    private TabHost tabHost;
    private RemoveCallScreenReceiver removeCallReceiver;
    private Resources resources;

    private final int defaultTab = 0;
    private final VersionSwitchCallback versionListener = new VersionSwitchListener(this);


    @Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

        //国际化支持
        MultiLanguageConfigs multiLangConfigs = MultiLanguageConfigs.getInstance();
        // A non-null result means multi-language resources exist for the current locale;
        // super.getResources() is used because this class's own getResources would already return
        // them.
        boolean isChLang = multiLangConfigs.getMultiLanguageResources(super.getResources().getConfiguration().locale,
                                                                      getPackageManager(), super.getResources()) != null;
        if(isChLang){
            LayoutInflater inflater = getLayoutInflater();
            // The factory is set before setContentView so it takes part in inflating every layout
            // below; a LayoutInflater accepts a factory only once.
            inflater.setFactory(multiLangConfigs.getInflaterFactory());
        }

        setContentView(R.layout.dialtacts);
        BaseUtil.requestDataBase(DialerMain.this);
        resources = getResources();
        
		tabHost = getTabHost();
		tabHost.setup();

		Intent intent = new Intent();
		intent.setClass(this, FavoritesTab.class);
		addTab(tabHost, getResources().getString(R.string.tab_title_favorite),
				resources, R.string.tab_title_favorite, R.drawable.ic_onscreen_favorite_focused,
				intent);

		intent = new Intent();
		intent.setClass(this, CalllogTab.class);
		addTab(tabHost, getResources().getString(R.string.tab_title_call_log),
				resources, R.string.tab_title_call_log, R.drawable.ic_onscreen_history_focused,
				intent);

		intent = new Intent();
		intent.setClass(this, ContactsTab.class);
		addTab(tabHost, getResources().getString(R.string.tab_title_contacts),
				resources, R.string.tab_title_contacts, R.drawable.ic_onscreen_contact_focused,
				intent);

		intent = new Intent();
		intent.setClass(this, PhoneTab.class);
		addTab(tabHost, getResources().getString(R.string.tab_title_send),
				resources, R.string.tab_title_send, R.drawable.ic_onscreen_dialpad_focused,
				intent);

		intent = new Intent();
		intent.setClass(this, MoreTab.class);
		addTab(tabHost, getResources().getString(R.string.tab_title_more),
				resources, R.string.tab_title_more, R.drawable.ic_onscreen_more, intent);
		
		// Tabs are indexed in the order they were added: 0 favourites, 1 call log, 2 contacts, 3
		// dial pad, 4 more. That makes 3 the default.
		tabHost.setCurrentTab(3);

        // record track of app behavior
        PageAnalytics pageAnalytics = new PageAnalytics(this);
        pageAnalytics.track();

		// show app helper
		Handler initHandler =  new Handler();
		// Posted 100 ms later on the main thread, so the helper appears after this onCreate has
		// returned.
		initHandler.postDelayed(new InitRunnable(this), 100);


        // 注册广播,关闭自身的CallScreen窗口
        removeCallReceiver = new RemoveCallScreenReceiver(DialerMain.this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("org.ralvoto.dialer.REMOVE_CALL_SCREEN");
        // Unregistered in onDestroy; a matching broadcast whose "finish" extra is true closes this
        // activity.
        registerReceiver(removeCallReceiver, intentFilter);

        BaseUtil.startCallService(this, true);
        FreeVersionManager.getInstance(getApplicationContext()).registerCallback(versionListener);

		// 每个版本首次启动时显示引导界面
		GuideCallback guideCallback = new GuideStarter(this);
		String packageName = getPackageName();
		int versionCode = ProcessUtil.getVersionCode(this, packageName);
		String versionName = ProcessUtil.getVersionName(this, packageName);
		if (UiHelperPrefs.isFirstTime(this, "key_first_install_uihelper")) {
			UiHelperPrefs.markShown(this, "key_first_install_uihelper");
		}
		// The key joins name and code, so "2.1" and 21 give "2.1_21". Each new release therefore
		// shows the guide once and then marks it as seen.
		String versionKey = versionName + "_" + versionCode;
		if (UiHelperPrefs.isFirstTime(this, versionKey)) {
			guideCallback.onFirstLaunch();
			UiHelperPrefs.markShown(this, versionKey);
		}


		Intent intentThis = getIntent();

		Log.d("tag","intent  "+intentThis);
		//跳转到相应的tab,logtab,contacts tab
		if(intentThis!=null){
			String action = intentThis.getAction();
			String type = intentThis.getType();
			// A view of call-log content opens tab 1; a view of any other type opens contacts, tab
			// 2.
			if(Intent.ACTION_VIEW.equals(action)){
				if(CallLog.Calls.CONTENT_TYPE.equals( type)){
					tabHost.setCurrentTab(1);
				}else{
					tabHost.setCurrentTab(2);
				}
			}else if(Intent.ACTION_DIAL.equals(action)){
				// Asks for at most one missed-call row, via the "limit 1" appended to the sort
				// order, only to learn whether any exist.
				Cursor cursor = getContentResolver().query(
						CallLog.Calls.CONTENT_URI,
						new String[]{CallLog.Calls._ID ,CallLog.Calls.TYPE},
						CallLog.Calls.TYPE + " = ? ",
						new String[]{String.valueOf(CallLog.Calls.MISSED_TYPE)},
						CallLog.Calls._ID	+" limit 1");
				if(cursor!=null  && cursor.getCount()>0){
					// A missed call opens the call log.
					tabHost.setCurrentTab(1);
					cursor.close();
				}else if(cursor!=null){
					// An empty cursor leaves the default dial-pad tab in place but still has to be
					// closed.
					cursor.close();
				}
			}
		}


	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	protected void onNewIntent(Intent intent) {
		// Replaces the stored intent so later getIntent calls return this one rather than the
		// launch intent; the tab selection in onCreate does not rerun here.
		setIntent(intent);
		super.onNewIntent(intent);
	}
	

	/**
	 * Builds a tab whose indicator is the inflated tab_indicator layout holding the icon and the
	 * title, with the intent as its content activity.
	 */
	private void addTab(TabHost host, String tag, Resources res,
			int strId, int iconId, Intent intent) {
		TabHost.TabSpec spec = host.newTabSpec(tag);
		String title = res.getString(strId);
		Drawable icon = res.getDrawable(iconId);
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.tab_indicator, null);
		ImageView image = (ImageView) layout.findViewById(R.id.icon_tab);
		image.setImageDrawable(icon);
		TextView text = (TextView) layout.findViewById(R.id.text_tab);
		text.setText(title);
        spec.setIndicator(layout);
        spec.setContent(intent);
		tabHost.addTab(spec);

	}
	
	
	@Override
	public Resources getResources() {
		// Falls back to the default resources whenever the multi-language configuration has none
		// loaded.
		Resources newResources = MultiLanguageConfigs.getInstance().getResources();
		if(newResources == null){
			return super.getResources();
		}else {
			return newResources;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(removeCallReceiver!=null) unregisterReceiver(removeCallReceiver);
		FreeVersionManager.getInstance(getApplicationContext()).unregisterCallback(versionListener);
	}









}
