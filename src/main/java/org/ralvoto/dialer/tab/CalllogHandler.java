package org.ralvoto.dialer.tab;

import android.os.Handler;
import android.os.Message;

import org.ralvoto.dialer.model.CallLogBean;
import org.ralvoto.dialer.widget.CallLogItemView;

final class CalllogHandler extends Handler {
    final CalllogTab tab;

    CalllogHandler(CalllogTab calllogtab) {
        tab = calllogtab;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 10011) {
            // Reloads with token 11001, then queues 10014 to update the edit button.
            tab.reFreshData(11001);
            tab.uiHandler.sendEmptyMessage(10014);
        } else if (message.what == 10012) {
            int i = message.getData().getInt("position");
            // Only visible rows are children, so an off-screen position matches nothing. Each
            // row's tagged child must hold an Integer.
            for (int j = 0; j < tab.listView.getChildCount(); j++) {
                CallLogItemView calllogitemview = (CallLogItemView)tab.listView.getChildAt(j);
                if (calllogitemview != null && ((Integer)calllogitemview.findViewById(0x7f0c0020).getTag()).intValue() == i)
                    if (tab.editMode)
                        calllogitemview.hitDelDetailBtn(false);
                    else
                        calllogitemview.hitOnlyDelDetailBtn(false);
            }

        } else if (message.what == 10013) {
            int k = message.getData().getInt("position");
            if (!tab.showAllTab) {
                // Only the missed list is bounds-checked. On the all tab the position must be
                // valid for callLogs.
                if (k < tab.missedCallLogs.size())
                    tab.dialAction((CallLogBean)tab.missedCallLogs.get(k));
            } else {
                tab.dialAction((CallLogBean)tab.callLogs.get(k));
            }
        } else if (message.what == 10014) {
            // In edit mode the edit button is left as it is. Otherwise its text and background
            // follow hasDelButShow.
            if (!tab.editMode) {
                CalllogTab calllogtab = tab;
                int l;
                int i1;
                if (CalllogTab.hasDelButShow)
                    l = 0x7f0702e0;
                else
                    l = 0x7f0702e1;
                calllogtab.editButton.setText(l);
                CalllogTab calllogtab1 = tab;
                if (CalllogTab.hasDelButShow)
                    i1 = 0x7f020046;
                else
                    i1 = 0x7f02003d;
                calllogtab1.editButton.setBackgroundResource(i1);
            }
        } else if (message.what == 10015) {
            // Shows whichever list matches the current tab.
            if (tab.adapter != null) {
                if (tab.showAllTab)
                    tab.adapter.setData(tab.callLogs);
                else
                    tab.adapter.setData(tab.missedCallLogs);
                tab.adapter.setShowIcon(tab.editMode);
                tab.adapter.setScreeningList(true);
                tab.adapter.notifyDataSetChanged();
            }
        } else if (message.what == 10016)
            tab.uiHandler.sendEmptyMessage(10015);
    }
}
