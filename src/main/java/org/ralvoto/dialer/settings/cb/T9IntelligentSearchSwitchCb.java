package org.ralvoto.dialer.settings.cb;

import android.content.Context;

import cn.belrotor.ioslikeui.cb.SwitchSettingCb;

import org.ralvoto.dialer.core.Prefs;

/**
 * Switch for T9 intelligent search
 */
public class T9IntelligentSearchSwitchCb extends SwitchSettingCb {

    /**
     * The T9 switch is backed by the T9 search pref (on by default on a multi-core device), read
     * through the application context.
     */
    @Override
    protected final boolean readState(Context context) {
        return Prefs.isT9SearchEnabled(context.getApplicationContext());
    }

    @Override
    protected final void storeState(Context context, Boolean onOff) {
        Prefs.setT9SearchEnabled(context.getApplicationContext(), onOff);
    }
}
