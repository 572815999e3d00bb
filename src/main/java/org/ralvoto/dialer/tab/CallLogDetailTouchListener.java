package org.ralvoto.dialer.tab;

import android.view.MotionEvent;
import android.view.View;

final class CallLogDetailTouchListener implements android.view.View.OnTouchListener {
    final CallLogDetailActivity activity;

    CallLogDetailTouchListener(CallLogDetailActivity calllogdetailactivity) {
        activity = calllogdetailactivity;
    }

    @SuppressWarnings("deprecation")
	public final boolean onTouch(View view, MotionEvent motionevent) {
        // Actions 0, 1 and 3 are ACTION_DOWN, ACTION_UP and ACTION_CANCEL. Press switches the row
        // to its pressed look. Release and cancel restore the same normal look, so a cancelled
        // touch does not stay highlighted.
        if (0 == motionevent.getAction()) {
            activity.dialLayout.setBackgroundResource(0x7f02004e);
            activity.nameView.setTextColor(activity.getResources().getColorStateList(0x7f09002e));
            activity.numberView.setTextColor(activity.getResources().getColorStateList(0x7f09002e));
        } else if (1 == motionevent.getAction()) {
            activity.dialLayout.setBackgroundResource(0x7f020054);
            activity.nameView.setTextColor(activity.getResources().getColorStateList(0x7f09002c));
            activity.numberView.setTextColor(activity.getResources().getColorStateList(0x7f09002d));
        } else if (3 == motionevent.getAction()) {
            activity.dialLayout.setBackgroundResource(0x7f020054);
            activity.nameView.setTextColor(activity.getResources().getColorStateList(0x7f09002c));
            activity.numberView.setTextColor(activity.getResources().getColorStateList(0x7f09002d));
        }
        // Returning false leaves the touch unconsumed, so click handling still runs.
        return false;
    }
}
