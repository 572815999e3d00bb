/*
 * Receives broadcasts carrying a RemoteViews for the status bar and shows it in the activity's
 * container. It writes straight into the activity's shared fields (remoteViews, currentPackage,
 * statusBarView), so the activity's context must be set before a matching broadcast arrives. If
 * the sending package matches the current one, the existing view is updated in place. Otherwise
 * the old view is dropped and a new one is inflated, given a StatusBarTouchListener and added.
 */
package cn.belrotor.ioslikeui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

final class StatusBarReceiver extends BroadcastReceiver
{
	final NewStatusBarActivity activity;
	
	StatusBarReceiver(NewStatusBarActivity newstatusbaractivity)
	{
		super();
		activity = newstatusbaractivity;
	}
	
	public final void onReceive(Context context, Intent intent)
	{
		if ("mobi.ralvoto.launcher.plugin.notifications.SEND_REMOTE_STATUSBAR_VIEWS".equals(intent.getAction()))
        {
			android.util.Log.d("yhy","ACTION_REMOTE_STATUSBAR_VIEWS");
            activity.remoteViews = (RemoteViews)intent.getParcelableExtra("remote_statusbar_views");
            String packageName = activity.remoteViews.getPackage();
            // Same package: update the existing view in place; otherwise rebuild it
            if(activity.statusBarView!=null&&activity.currentPackage!=null&&activity.currentPackage.equals(packageName)){
            	activity.remoteViews.reapply(activity.context, activity.statusBarView);
            	android.util.Log.d("yhy","mRemoteViews reapply "+packageName);
            	activity.currentPackage = packageName;
            }else{
            	activity.currentPackage = packageName;
                // The old view is removed only when it is attached to this container; otherwise
                // its reference is just overwritten below.
                if(activity.statusBarView!=null&&activity.statusBarView.getParent() == activity.statusBarContainer){
                	activity.statusBarContainer.removeView(activity.statusBarView);
                	activity.statusBarView = null;
                	android.util.Log.d("yhy","removeView(mStatusBarView) because pkg change"+packageName);
                }
            	// Inflating with a null parent yields a detached view, so the parent check below
            	// passes whenever a container exists.
            	activity.statusBarView = activity.remoteViews.apply(activity.context, null);
                activity.statusBarView.setOnTouchListener(new StatusBarTouchListener(this));
                if(activity.statusBarView.getParent() == null&&activity.statusBarContainer!=null){
                    activity.statusBarContainer.addView(activity.statusBarView);
                    android.util.Log.d("yhy","addView(mStatusBarView)"+packageName);
                }
            }
        }
	}
}
