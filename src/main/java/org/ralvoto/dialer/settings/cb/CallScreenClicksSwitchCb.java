/*
 * Backs the call screen switch with the show_call_screen pref, default false. Storing a value
 * saves the pref and then starts the call service with that same value, so the service follows the
 * switch.
 */
package org.ralvoto.dialer.settings.cb;

import android.content.Context;

import cn.belrotor.ioslikeui.cb.SwitchSettingCb;

import org.ralvoto.dialer.core.Prefs;
import org.ralvoto.dialer.widget.BaseUtil;

/**
 * Switch for showing the call screen
 * 
 */
public class CallScreenClicksSwitchCb extends SwitchSettingCb {
	@Override
	protected final boolean readState(Context context) {
		return Prefs.getBoolean2(context, "show_call_screen", false);
	}

	@Override
	protected final void storeState(Context context, Boolean onOff) {
		Prefs.putBoolean(context, "show_call_screen", onOff);
		BaseUtil.startCallService(context, onOff);

	}
}
