/*
 * Backs the keyboard clicks switch with the keyboard clicks pref in Prefs, reading and writing it
 * through the application context rather than the context passed in.
 */
package org.ralvoto.dialer.settings.cb;

import android.content.Context;

import cn.belrotor.ioslikeui.cb.SwitchSettingCb;

import org.ralvoto.dialer.core.Prefs;

/**
 * Switch for keyboard clicks
 * 
 */
public class KeyboardClicksSwitchCb extends SwitchSettingCb {
    @Override
    protected final boolean readState(Context context) {
        return Prefs.isKeyboardClicksEnabled(context.getApplicationContext());
    }

    @Override
    protected final void storeState(Context context, Boolean onOff) {
        Prefs.setKeyboardClicksEnabled(context.getApplicationContext(), onOff);
    }
}
