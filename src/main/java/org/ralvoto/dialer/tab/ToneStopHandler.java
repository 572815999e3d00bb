/*
 * Stops PhoneTab's key tone when a message with what 1 arrives; other values are ignored.
 */
package org.ralvoto.dialer.tab;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Handler of incoming events for stopping tone.
 *
 */
final class ToneStopHandler extends Handler {
    final PhoneTab tab;

    ToneStopHandler(PhoneTab phoneTabActivity) {
        tab = phoneTabActivity;
    }

    @Override
    public final void handleMessage(Message m) {
        switch (m.what) {
            case 1:
                // Holding toneLock keeps the null check and stopTone together against other code
                // synchronizing on it. A null generator only logs a warning.
                synchronized (tab.toneLock) {
                   if (tab.toneGenerator == null) {
                        Log.w("PhoneTab", "mToneStopper: "
                                + "mToneGenerator == null");
                    } else {
                        tab.toneGenerator.stopTone();
                    }
                }
                break;
            default:
                break;
        }
    }
}
