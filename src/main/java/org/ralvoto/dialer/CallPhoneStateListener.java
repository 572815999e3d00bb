/*
 * Reacts to telephony call-state changes for one CallScreenActivity: when the line goes idle it
 * stops that screen's call timer and closes the screen, while off-hook and ringing states are only
 * logged.
 */
package org.ralvoto.dialer;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

final class CallPhoneStateListener extends PhoneStateListener {
	
	private final String tag = "CallPhoneStateListener";
	boolean ringing = false;
	String lastNumber = "";
	boolean offhook = false;
	final CallScreenActivity activity;

	CallPhoneStateListener(CallScreenActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onCallStateChanged(int state, String phoneNumber) {
		Log.i(tag, "state "+state);
		switch (state) {
		// Idle is the only state acted on, and the timer is stopped before the activity is
		// finished.
		case TelephonyManager.CALL_STATE_IDLE:
			Log.e(tag, "CALL_STATE_IDLE"+phoneNumber);
			activity.stopCallTimer();
			activity.finish();
			break;

		case TelephonyManager.CALL_STATE_OFFHOOK:
			Log.e(tag, "CALL_STATE_OFFHOOK"+phoneNumber);
			break;

		case TelephonyManager.CALL_STATE_RINGING:
			Log.e(tag, "RINGING :"+ phoneNumber);
			break;

		
		}
	}
	
	
	
}
