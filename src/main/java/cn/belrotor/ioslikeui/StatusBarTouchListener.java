/*
 * Forwards each touch on the status bar view by putting the MotionEvent into the activity's shared
 * touchIntent and broadcasting it, consuming the event.
 */
package cn.belrotor.ioslikeui;

import android.view.MotionEvent;
import android.view.View;

final class StatusBarTouchListener implements View.OnTouchListener
{
	final StatusBarReceiver receiver;
	
	StatusBarTouchListener(StatusBarReceiver statusbarreceiver)
	{
		receiver = statusbarreceiver;
	}
	
	public final boolean onTouch(View view, MotionEvent evetn)
	{
		receiver.activity.touchIntent.putExtra("TouchEvent", evetn);
		receiver.activity.context.sendBroadcast(receiver.activity.touchIntent);
		return true;
	}
}
