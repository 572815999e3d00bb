/*
 * Dispatches the call screen's messages on the handler's thread: what 1 starts the view's call
 * timer, what 2 finishes the activity, and any other value is ignored.
 */
package org.ralvoto.dialer;

import android.os.Handler;
import android.os.Message;

/*** 来电界面的Handler处理类
 *
 */
final class CallScreenHandler extends Handler {

	final CallScreenActivity activity;
	 CallScreenHandler(CallScreenActivity activity) {
		this.activity = activity;
	}
	@Override
	public final  void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.startCallTimer();
			break;
		case 2:
			activity.finish();
			break;
		}
	}

}
