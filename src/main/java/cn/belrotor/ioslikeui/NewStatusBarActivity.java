package cn.belrotor.ioslikeui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import org.ralvoto.dialer.R;

/**
 * Activity showing the launcher plugin's status bar (remote views sent by broadcast) in its view
 * with id statusbar; touches on it are sent back to the plugin.
 */
public class NewStatusBarActivity extends Activity
{
	RemoteViews remoteViews;
	View statusBarView;
	String currentPackage;
	ViewGroup statusBarContainer;
	Context context;
	Intent touchIntent;
	private StatusBarReceiver statusBarReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		touchIntent = new Intent("mobi.ralvoto.launcher.plugin.notifications.STATUSBAR_TOUCH_EVENT");
		statusBarReceiver = new StatusBarReceiver(this);
		registerReceiver(statusBarReceiver,
				new IntentFilter("mobi.ralvoto.launcher.plugin.notifications.SEND_REMOTE_STATUSBAR_VIEWS"));
	}

	@Override
	public void onContentChanged()
	{
		super.onContentChanged();
		statusBarContainer = (ViewGroup) findViewById(R.id.statusbar);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(statusBarReceiver);
	}
}
