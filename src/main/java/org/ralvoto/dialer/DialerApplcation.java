/*
 * Application entry that runs its setup only in the app's main process. It initializes
 * AppInitializer and AnalyticsManager, then registers a version-switch listener and a lifecycle
 * listener with FreeVersionManager and starts it. Other processes of the same app get only the
 * base-class onCreate.
 */
package org.ralvoto.dialer;

import android.util.Log;

import cn.belrotor.ioslikeui.multilangsupport.MultiLanguageBaseApp;

import mobi.ralvoto.freeversion.AppLifecycleCallback;
import mobi.ralvoto.freeversion.FreeVersionManager;
import mobi.ralvoto.freeversion.VersionSwitchCallback;

import org.ralvoto.analytics.AnalyticsManager;
import org.ralvoto.uihelper.util.ProcessUtil;

public class DialerApplcation extends MultiLanguageBaseApp {


	//定义两个监听，用于监听切版本与生命周期的开合
	private final VersionSwitchCallback	versionSwitchListener = new VersionSwitcher(this);
	private final AppLifecycleCallback	lifecycleListener = new LifecycleListener(this);

    @Override
    public void onCreate() {
        super.onCreate();
        
        //只在主进程中初始化
        String processName = ProcessUtil.getProcessName(getApplicationContext());
        // The main process is named after the package; a process such as
        // "org.ralvoto.dialer:remote" has a different name and so skips all the setup below.
        if(!getApplicationContext().getPackageName().equals(processName)){
        	Log.i("DialerApplcation", "current is not in main process , return onCreate : "+ProcessUtil.getProcessName(DialerApplcation.this));
        	return;
        }else {
        	Log.i("DialerApplcation", "current in main process, do init : "+ProcessUtil.getProcessName(DialerApplcation.this));
        }
        AppInitializer.getInstance().init(getApplicationContext());
		AnalyticsManager.getInstance().init(getApplicationContext());

		// Both listeners are registered on the same manager before start() is called on it.
		FreeVersionManager.getInstance(getApplicationContext()).register(versionSwitchListener);
		FreeVersionManager.getInstance(getApplicationContext()).register(lifecycleListener);
		FreeVersionManager.getInstance(getApplicationContext()).start();
    }



}
