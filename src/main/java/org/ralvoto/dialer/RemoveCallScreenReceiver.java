/*
 * Receiver held by DialerMain that finishes that activity only for the REMOVE_CALL_SCREEN action
 * with a true "finish" extra; a missing extra counts as false.
 */
package org.ralvoto.dialer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RemoveCallScreenReceiver extends BroadcastReceiver {

	final DialerMain mainActivity;

	RemoveCallScreenReceiver(DialerMain mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if("org.ralvoto.dialer.REMOVE_CALL_SCREEN".equals(intent.getAction())){
			boolean finish = intent.getBooleanExtra("finish", false);
			if(finish){
				mainActivity.finish();
			}
		}
	}

}
