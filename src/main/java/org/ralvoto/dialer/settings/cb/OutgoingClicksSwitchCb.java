/*
 * Backs the outgoing call screen switch with the outgoing_call_screen pref, default false. Each
 * store saves the pref and then calls startCallService with the same value, following the same
 * pattern as the call screen switch.
 */
package org.ralvoto.dialer.settings.cb;

import android.content.Context;

import cn.belrotor.ioslikeui.cb.SwitchSettingCb;

import org.ralvoto.dialer.core.Prefs;
import org.ralvoto.dialer.widget.BaseUtil;

/**
 * Switch for showing the call screen on outgoing calls
 * 
 */
public class OutgoingClicksSwitchCb extends SwitchSettingCb {
	@Override
	protected final boolean readState(Context context) {
		return Prefs.getBoolean2(context, "outgoing_call_screen", false);
	}

	@Override
	protected final void storeState(Context context, Boolean onOff) {
		Prefs.putBoolean(context, "outgoing_call_screen", onOff);
		// The service is started with this switch's value alone, without looking at
		// show_call_screen.
		BaseUtil.startCallService(context, onOff);

	}
}
