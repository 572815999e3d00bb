package org.ralvoto.dialer.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.ralvoto.dialer.R;

/**
 * Opens this app's store page, where it can be bought, when the donate bar is tapped.
 */
final class DonateClickListener implements View.OnClickListener
{
    DonateClickListener(AboutUsActivity aboutUsActivity) {
        this.activity = aboutUsActivity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.settings_feedback_market_url_str)
                + activity.getPackageName()));
        // No store on the device: the failure is only logged, as for feedback.
        try
        {
            activity.startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    final AboutUsActivity activity;
}
