/*
 * Application-level lifecycle callback: when FreeVersionManager reports that the lifecycle has
 * ended, it logs and stops CallService using the application as context.
 */
package org.ralvoto.dialer;

import android.content.Intent;
import android.util.Log;

import mobi.ralvoto.freeversion.AppLifecycleCallback;

import org.ralvoto.dialer.reciver.CallService;

final class LifecycleListener implements AppLifecycleCallback {
	
	final DialerApplcation app;
	LifecycleListener(DialerApplcation dialerApplcation) {
		this.app=dialerApplcation;
	}

	@Override
	public final void onLifecycleEnd() {
		Log.i("DialerApplcation", "onLifecycleEnd is called");
		Intent callService = new Intent(app,CallService.class);
		app.stopService(callService);
	}

}
