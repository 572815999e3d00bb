/*
 * Application-scoped version callback that keeps the call-screen preferences in step with the
 * version and restarts the call service.
 */
package org.ralvoto.dialer;

import android.util.Log;

import mobi.ralvoto.freeversion.VersionSwitchCallback;

import org.ralvoto.dialer.core.Prefs;
import org.ralvoto.dialer.widget.BaseUtil;

final class VersionSwitcher implements VersionSwitchCallback {

	final DialerApplcation app;

	VersionSwitcher(DialerApplcation dialerApplcation) {
		this.app=dialerApplcation;
	}

	@Override
	public final void switchToNormalVersion() {
		boolean isFree = Prefs.getBoolean2(app.getApplicationContext(),
				 "is_freeversion", false);
		Log.i("mira"," DialerApplcation switchToNormalVersion isFree " + isFree);
		// is_freeversion works as a one-time guard. After a free switch sets it false, the next
		// normal switch writes all three flags. A second normal switch then finds it true and only
		// restarts the service.
		if(!isFree){
			Prefs.putBoolean(app.getApplicationContext(), "show_call_screen", true);
			Prefs.putBoolean(app.getApplicationContext(), "outgoing_call_screen",true);
			Prefs.putBoolean(app.getApplicationContext(), "is_freeversion", true);
		}
		BaseUtil.startCallService(app.getApplicationContext(), true);
	}

	@Override
	public final void switchToFreeVersion() {
		Prefs.putBoolean(app.getApplicationContext(), "is_freeversion", false);
		Prefs.putBoolean(app.getApplicationContext(), "show_call_screen", false);
		Prefs.putBoolean(app.getApplicationContext(), "outgoing_call_screen", false);
		BaseUtil.startCallService(app.getApplicationContext(), false);
	}

}
