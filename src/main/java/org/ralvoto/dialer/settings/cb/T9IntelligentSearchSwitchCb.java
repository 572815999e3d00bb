package org.ralvoto.dialer.settings.cb;

import android.content.Context;

import cn.belrotor.ioslikeui.cb.SwitchSettingCb;

import org.ralvoto.dialer.core.Prefs;

/**
 * Switch for T9 intelligent search
 */
public class T9IntelligentSearchSwitchCb extends SwitchSettingCb {

    /**
     * The T9 switch is backed by the multi core pref, read through the application context.
     */
    @Override
    protected final boolean readState(Context context) {
        return Prefs.isMultiCore(context.getApplicationContext());
    }

    @Override
    protected final void storeState(Context context, Boolean onOff) {
        Prefs.setMultiCore(context.getApplicationContext(), onOff);
    }
}
