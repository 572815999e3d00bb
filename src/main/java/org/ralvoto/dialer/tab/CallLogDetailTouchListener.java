/*
 * Gives the dial row of the call log detail screen touch feedback. A press swaps the row
 * background and the name and number text colors to their focused resources, and a release or
 * cancel puts the normal ones back. It only changes how the row looks and returns false, so the
 * touch still reaches the view's own handling.
 */
package org.ralvoto.dialer.tab;

import android.view.MotionEvent;
import android.view.View;

import org.ralvoto.dialer.R;

final class CallLogDetailTouchListener implements android.view.View.OnTouchListener {
    /**
     * Owner activity whose dialLayout, nameView and numberView get restyled; all three must
     * already exist when the first touch arrives.
     */
    final CallLogDetailActivity activity;

    CallLogDetailTouchListener(CallLogDetailActivity calllogdetailactivity) {
        activity = calllogdetailactivity;
    }

    /**
     * getColorStateList(int) on Resources is deprecated on newer API levels, and this annotation
     * silences that warning.
     */
    @SuppressWarnings("deprecation")
	public final boolean onTouch(View view, MotionEvent event) {
        // Press switches the row to its pressed look. Release and cancel restore the same normal
        // look, so a cancelled touch does not stay highlighted.
        if (MotionEvent.ACTION_DOWN == event.getAction()) {
            activity.dialLayout.setBackgroundResource(R.drawable.btn_resume_selected);
            activity.nameView.setTextColor(activity.getResources().getColorStateList(R.color.log_bottom_text_focuse));
            activity.numberView.setTextColor(activity.getResources().getColorStateList(R.color.log_bottom_text_focuse));
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            activity.dialLayout.setBackgroundResource(R.drawable.btn_resume_white);
            activity.nameView.setTextColor(activity.getResources().getColorStateList(R.color.log_bottom_text));
            // The number keeps its own normal color, while a press gives name and number the same
            // focused color.
            activity.numberView.setTextColor(activity.getResources().getColorStateList(R.color.log_bottom_number));
        } else if (MotionEvent.ACTION_CANCEL == event.getAction()) {
            activity.dialLayout.setBackgroundResource(R.drawable.btn_resume_white);
            activity.nameView.setTextColor(activity.getResources().getColorStateList(R.color.log_bottom_text));
            activity.numberView.setTextColor(activity.getResources().getColorStateList(R.color.log_bottom_number));
        }
        // Returning false leaves the event unconsumed, so the view's click handling still runs
        // after the restyle.
        return false;
    }
}
