/*
 * Updates a CallLogDetailActivity's fields and views from messages handled on this handler's
 * thread. Only one message type is acted on; dispatchMessage and sendMessageAtTime only defer to
 * Handler.
 */
package org.ralvoto.dialer.tab;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.ralvoto.dialer.R;

/**
 * Applies the queried number type and starred state to the call log detail view.
 *
 */
final class CallLogDetailHandler extends Handler {
    final CallLogDetailActivity activity;

    CallLogDetailHandler(CallLogDetailActivity callLogDetailActivity) {
        activity = callLogDetailActivity;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
    }

    @Override
    public final void handleMessage(Message msg) {
        // Any other what value is ignored.
        switch (msg.what) {
        case CallLogDetailActivity.MSG_TYPE_UPDATE_CONTACT_STATE:
            Bundle extras = msg.getData();
            // The text for the name view comes from the MSG_DATE_NUM_TYPE extra. The simContacts
            // flag comes from the MSG_DATE_STARRED extra and defaults to false when absent.
            String name = extras.getString(CallLogDetailActivity.MSG_DATE_NUM_TYPE);
            activity.simContacts = extras.getBoolean(CallLogDetailActivity.MSG_DATE_STARRED, false);
            activity.nameView.setText(name);
            // When the flag is true, the call button is hidden, the add icon is shown and the SMS
            // button is relabelled. When it is false nothing is reset, so the views keep their
            // earlier state.
            if (activity.simContacts) {
                activity.callButton.setVisibility(View.GONE);
                activity.addIcon.setVisibility(View.VISIBLE);
                activity.sendSmsButton.setText(R.string.sendText);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public final boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return super.sendMessageAtTime(msg, uptimeMillis);
    }
}
