package org.ralvoto.dialer.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.belrotor.ioslikeui.SettingInfo;

import mobi.ralvoto.freeversion.FreeVersionManager;
import mobi.ralvoto.guide.Guide_Activity;

import org.ralvoto.analytics.PageAnalytics;
import org.ralvoto.dialer.R;

/**
 * Handles clicks on the about list items
 * 
 */
final class AboutUsItemClickListener implements AdapterView.OnItemClickListener
{
    AboutUsItemClickListener(AboutUsActivity aboutUsActivity) {
        this.activity = aboutUsActivity;
    }
    /**
     * Handles a click on an about list item
     * @param adapterView
     * @param view
     * @param position
     * @param id
     */
    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id)
    {
        // Every list item must be a SettingInfo, otherwise this cast throws ClassCastException.
        String itemid = ((SettingInfo) adapterView.getItemAtPosition(position)).getId();

        if ("update".equalsIgnoreCase(itemid))
        {

            // prepareUpdate runs before checkUpdate on the same PageAnalytics instance.
            PageAnalytics pageAnalytics = new PageAnalytics(activity);
            pageAnalytics.prepareUpdate();
            pageAnalytics.checkUpdate();
        }
        else if ("share".equalsIgnoreCase(itemid))
        {
            try
            {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");// Plain text
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.settings_title_about_us_str)
                        + activity.getString(R.string.settings_about_us_app_name));
                String[] descriptions = activity.getResources().getStringArray(R.array.share_description);
                // Math.random() is in [0,1), so the index runs from 0 to length-1; with 4
                // descriptions, 0.9 gives index 3. An empty array would make index 0 out of
                // bounds, which the catch below absorbs.
                int index = (int) (Math.random() * descriptions.length);
                // The app name is passed twice, filling up to two %s slots in the chosen
                // description.
                String appName = activity.getString(R.string.settings_about_us_app_name);
                // Share text
                intent.putExtra(Intent.EXTRA_TEXT, String.format(descriptions[index], appName, appName));
                // Set the title
                activity.startActivity(Intent.createChooser(intent,activity.getString(R.string.settings_about_us_send_to_friends)));
            }
            catch (Exception e)
            {
                // Any failure while building or starting the share chooser is only printed.
                e.printStackTrace();
            }
        }
        else if ("feedback".equalsIgnoreCase(itemid))
        {
            // Open the feedback URL for this package
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The package name is appended directly to the configured prefix, so the prefix must
            // end where the package id belongs.
            Uri content_uri = Uri.parse(activity.getResources().getString(R.string.settings_feedback_market_url_str)
                    + activity.getPackageName());
            intent.setData(content_uri);
            try
            {
                // startActivity throws ActivityNotFoundException when no app handles the view
                // intent, so the call is wrapped.
                activity.startActivity(intent);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        } else if (("validation".equalsIgnoreCase(itemid))) {
            FreeVersionManager.getInstance(activity).showValidation();
        } else if ("more_ralvoto_apps".equalsIgnoreCase(itemid)) {
            new PageAnalytics(activity).openMoreApps();
        } else if ("version".equalsIgnoreCase(itemid)) {
            /**
             * Tapping continuously
             */
            System.arraycopy(activity.clickTimes, 1, activity.clickTimes, 0, activity.clickTimes.length - 1);
            // The array first slides left by one slot and then the newest uptime goes in the last
            // slot, so index 0 holds the tap made two taps earlier.
            activity.clickTimes[activity.clickTimes.length - 1] = SystemClock.uptimeMillis();
            // Build info shows only if the oldest of the three stored taps is within 500 ms of
            // now: taps at 1000, 1200 and 1400 pass because 1000 is not less than 1400 - 500.
            if (activity.clickTimes[0] < SystemClock.uptimeMillis() - 500) {
                // The last three taps were not within 500 ms. Do nothing.
            } else {

                String message = String.format("Builder: %s\nTime:%s",
                        activity.getString(R.string.build_builder),activity.getString(R.string.build_time));
                // This uses the application context and not showToast, so it does not cancel or
                // replace the activity's tracked toast.
                Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT)
                        .show();
            }
        } else if ("user_guide".equalsIgnoreCase(itemid)) {
            Intent intent = new Intent(activity,Guide_Activity.class);

            activity.startActivity(intent);
        }

        // A separate if after the else-if chain; since ids are distinct strings it acts as one
        // more branch.
        if("copyright".equalsIgnoreCase(itemid)){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse("http://m.vendor.example");
            intent.setData(content_url);
            try
            {
                activity.startActivity(intent);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }
    /**
     * Set once in the constructor; activity resources, startActivity and the tap history are all
     * reached through it.
     */
    final AboutUsActivity activity;

}
