/*
 * Runs call log tab UI work on the handler's thread and switches on the message code. It can
 * reload the list and then queue a title refresh, restore the button on the visible row at a
 * position, dial the tapped entry from whichever list is showing, update the edit button, or
 * rebind the adapter. Positions arrive in the message data under "position". Some cases post
 * further messages to the tab's uiHandler, so a refresh can chain through the queue in more than
 * one step.
 */
package org.ralvoto.dialer.tab;

import android.os.Handler;
import android.os.Message;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.model.CallLogBean;
import org.ralvoto.dialer.widget.CallLogItemView;

final class CalllogHandler extends Handler {
    final CalllogTab tab;

    CalllogHandler(CalllogTab calllogtab) {
        tab = calllogtab;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == CalllogTab.REFRESH_Call_Log_LIST) {
            // The title message is queued right after the reload call, so it is handled on a later
            // pass of the queue.
            tab.reFreshData(11001);
            tab.uiHandler.sendEmptyMessage(CalllogTab.CHANGE_TITLE);
        } else if (message.what == CalllogTab.REFRESH_BUTTON_SELECTED_STATUS) {
            int position = message.getData().getInt("position");
            // Only rows currently attached to the ListView are scanned. Each row's icon view
            // carries its adapter position as an Integer tag, and the row whose tag equals
            // position has its button reset, using the edit-mode or the normal style.
            for (int j = 0; j < tab.listView.getChildCount(); j++) {
                CallLogItemView itemView = (CallLogItemView)tab.listView.getChildAt(j);
                if (itemView != null && ((Integer)itemView.findViewById(R.id.call_log_list_view_item_icon).getTag()).intValue() == position)
                    if (tab.editMode)
                        itemView.hitDelDetailBtn(false);
                    else
                        itemView.hitOnlyDelDetailBtn(false);
            }

        } else if (message.what == CalllogTab.LISTVIEW_ITEAM_CLICKED) {
            int position = message.getData().getInt("position");
            if (!tab.showAllTab) {
                // The missed list is bounds-checked, so a position at or past its end is ignored
                // rather than dialed.
                if (position < tab.missedCallLogs.size())
                    tab.dialAction((CallLogBean)tab.missedCallLogs.get(position));
            } else {
                tab.dialAction((CallLogBean)tab.callLogs.get(position));
            }
        } else if (message.what == CalllogTab.CHANGE_TITLE) {
            if (!tab.editMode) {
                // hasDelButShow is static on CalllogTab, so all tab instances share it. While a
                // delete button is out the button reads Done on the blue background, otherwise
                // Edit on the left button. Edit mode leaves the button as it is.
                tab.editButton.setText(CalllogTab.hasDelButShow ? R.string.sim_contacts_done : R.string.sim_contacts_edit);
                tab.editButton.setBackgroundResource(CalllogTab.hasDelButShow ? R.drawable.blue_sl_btn : R.drawable.left_btn);
            }
        } else if (message.what == CalllogTab.REFRESH_NAME) {
            // The adapter can still be null before the list is first built, and the message is
            // dropped in that case.
            if (tab.adapter != null) {
                if (tab.showAllTab)
                    tab.adapter.setData(tab.callLogs);
                else
                    tab.adapter.setData(tab.missedCallLogs);
                // Icons follow edit mode, and the adapter redraws once the list it shows has been
                // swapped.
                tab.adapter.setShowIcon(tab.editMode);
                tab.adapter.setScreeningList(true);
                tab.adapter.notifyDataSetChanged();
            }
        } else if (message.what == CalllogTab.REFRESH_CALL_LOG_NAME_FROM_CONTACT)
            tab.uiHandler.sendEmptyMessage(CalllogTab.REFRESH_NAME);
    }
}
