/*
 * Process-wide holder that configures and starts a Verifier run and hosts the helpers its
 * callbacks use. getInstance creates the single instance once but replaces the static appContext
 * on every call. startVerify, the dialogs, the broadcast and isFullVersion all read that context,
 * so getInstance must run before any of them or they fail on a null context. setDismissed records
 * whether dialogs are suppressed and then starts a fresh run, whose results arrive in the
 * AppHubVerifyListener built in the constructor.
 */
package org.ralvoto.dialer.core;

import android.content.Context;
import android.content.Intent;

import mobi.ralvoto.verify.DialogHelper;
import mobi.ralvoto.verify.Verifier;
import mobi.ralvoto.verify.callback.VerifyCallback;
import mobi.ralvoto.verify.common.VerifyUtils;

/**
 * 授权校验工具.
 */
public final class AppHubVerifyUtil {

    final private String tag = "AppHubVerifyUtil";
    private final boolean enabled = false;
    private static AppHubVerifyUtil instance = null;
    static Context appContext;

    private Verifier verifier = null;
    /**
     * Read by the listener and by showUpdateDialog; true suppresses dialogs only.
     */
    boolean dismissed = false;
    private final VerifyCallback listener;

    public static AppHubVerifyUtil getInstance(Context context) {
        if (instance == null) {
            instance = new AppHubVerifyUtil();
        }
        appContext = context;
        return instance;
    }

    public final void setDismissed(boolean value) {
        this.dismissed = value;
        startVerify();
    }

    public AppHubVerifyUtil() {
        listener = new AppHubVerifyListener(this);
    }

    /**
     * 提示需要更新，可打开给定地址。
     */
    void showUpdateDialog(String url) {
        if (!this.dismissed) {
            String message = String.format(VerifyUtils.getResources(appContext).getString(2131165773),
                    VerifyUtils.getAppName(appContext));
            DialogHelper.showDialog(appContext, VerifyUtils.getResources(appContext).getString(2131165772), message,
                    2131165202, new UpdateNegativeClickListener(this), 2131165930, new UrlClickListener(this, url));
        }
    }

    public static void openUrl(Context context, String url) {
        VerifyUtils.openUrl(context, url);
    }

    /**
     * Builds a new Verifier on each call, so a retry or a second setDismissed call starts a second
     * run; the listener is attached before start().
     */
    final void startVerify() {
        verifier = new Verifier(appContext);
        verifier.setPackageName(appContext.getPackageName());
        verifier.setProduct("V2RemoveAppsRecommendation");
        verifier.init();
        verifier.setListener(listener);
        verifier.start();
    }

    /**
     * Sends an implicit broadcast carrying rmflag: true after a pass, false when an install is
     * needed.
     */
    public static void sendRemoveAdsBroadcast(boolean rmflag) {
        Intent intent = new Intent();
        intent.setAction("org.ralvoto.dialer.REMOVE_ADMOD_ACTION");
        intent.putExtra("rmflag", rmflag);
        appContext.sendBroadcast(intent);
    }
    
   public static boolean isFullVersion(){
	   return Prefs.isFullVersion(appContext);
   }
}
