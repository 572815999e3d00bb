/*
 * Looks up whether the record's contact is starred and what type its number has, then posts both
 * to the call log detail activity's handler. They travel as one MSG_TYPE_UPDATE_CONTACT_STATE
 * message under the keys "numberType" and "contactStarred", so the views are updated on the
 * handler's thread.
 */
package org.ralvoto.dialer.tab;

import android.os.Bundle;
import android.os.Message;

import org.ralvoto.dialer.model.CallRecord;
import org.ralvoto.dialer.core.CallerInfoHelper;

final class ContactInfoLoader implements Runnable {
    final CallLogDetailActivity activity;
    CallRecord record;

    public ContactInfoLoader(CallLogDetailActivity calllogdetailactivity, CallRecord callrecord) {
        activity = calllogdetailactivity;
        record = callrecord;
    }

    public final void run() {
        boolean starred = CallerInfoHelper.isStarred(activity.context, record.contactId);
        String numberType = CallerInfoHelper.getNumberType(activity.context, record.number);
        // Message.obtain takes a message from the platform's pool instead of allocating a new one.
        Message message = Message.obtain();
        message.what = CallLogDetailActivity.MSG_TYPE_UPDATE_CONTACT_STATE;
        Bundle bundle = new Bundle();
        bundle.putString("numberType", numberType);
        bundle.putBoolean("contactStarred", starred);
        message.setData(bundle);
        activity.handler.sendMessage(message);
    }
}
