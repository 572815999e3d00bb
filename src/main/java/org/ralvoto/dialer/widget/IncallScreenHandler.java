/*
 * Handles incall screen messages: code 1 ends the call, code 2 ends the call and sends an SMS,
 * code 3 starts the call timer and code 4 shows the caller. Codes 1 and 2 both set the call-ended
 * status and call remvoveScreen(false).
 */
package org.ralvoto.dialer.widget;

import android.os.Handler;
import android.os.Message;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.core.Prefs;

final class IncallScreenHandler extends Handler {
    final IncallScreen incallScreen;

    IncallScreenHandler(IncallScreen screen) {
        incallScreen = screen;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                incallScreen.statusText.setText(incallScreen.getContext()
                        .getResources().getString(R.string.call_end));
                // Runs after the status text is set, so the screen shows the call-ended status as
                // it is removed.
                incallScreen.remvoveScreen(false);
                return;
            case 2:
                incallScreen.statusText.setText(incallScreen.getContext()
                        .getResources().getString(R.string.call_end));
                incallScreen.remvoveScreen(false);
                // Uses the application context and the screen's phone number.
                BaseUtil.sendSMS(incallScreen.getContext()
                        .getApplicationContext(), incallScreen.phoneNumber);

                return;
            case 3:
                Prefs.getInt2(incallScreen.context, "ring_count");
                // Called between the two ring_count preference calls, so startTime runs before the
                // count is reset.
                incallScreen.startTime();
                Prefs.resetInt(incallScreen.context, "ring_count");
                return;
            case 4:
                // The null check comes first, so a null name never reaches equals; a null or empty
                // name becomes the unknown-number text.
                if (incallScreen.contactName == null
                        || incallScreen.contactName.equals(""))
                    incallScreen.contactName = incallScreen.getResources()
                            .getString(R.string.number_unknown);
                incallScreen.titleText.setText(incallScreen.contactName);
                // The status line shows the caller's location in place of the call status.
                incallScreen.statusText.setText(incallScreen.phoneLocation);
                return;
            default:
                return;
        }

    }
}
