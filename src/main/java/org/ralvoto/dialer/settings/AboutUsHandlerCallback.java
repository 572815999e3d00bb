package org.ralvoto.dialer.settings;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the string whose resource id a message carries in what, as a toast on the about screen.
 */
final class AboutUsHandlerCallback implements Handler.Callback
{
    AboutUsHandlerCallback(AboutUsActivity aboutUsActivity) {
        this.activity = aboutUsActivity;
    }

    @Override
    public final boolean handleMessage(Message message)
    {
        activity.showToast(message.what);
        return true;
    }
    final AboutUsActivity activity;
}
