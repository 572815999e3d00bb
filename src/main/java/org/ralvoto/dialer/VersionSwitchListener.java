/*
 * Activity-scoped version callback. Switching to the normal version stores show_call_screen as
 * true and starts the call service with true, while switching to the free version stores false and
 * passes false. Unlike VersionSwitcher, it never touches is_freeversion.
 */
package org.ralvoto.dialer;

import mobi.ralvoto.freeversion.VersionSwitchCallback;

import org.ralvoto.dialer.core.Prefs;
import org.ralvoto.dialer.widget.BaseUtil;

final class VersionSwitchListener implements VersionSwitchCallback {

	final DialerMain mainActivity;

	VersionSwitchListener(DialerMain dialerMain) {
		this.mainActivity=dialerMain;
	}

	@Override
	public final void switchToNormalVersion() {
		Prefs.putBoolean(mainActivity.getApplicationContext(),"show_call_screen", true);
		BaseUtil.startCallService(mainActivity.getApplicationContext(), true);
	}

	@Override
	public final void switchToFreeVersion() {
		Prefs.putBoolean(mainActivity.getApplicationContext(),"show_call_screen", false);
		BaseUtil.startCallService(mainActivity.getApplicationContext(), false);
	}

}
