/*
 * Routes taps on MoreTab's menu list by position. Row 0 opens dialer settings, row 1 views the
 * tab's client URL in a new task, row 2 opens the about screen, and other positions do nothing.
 */
package org.ralvoto.dialer.tab;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import org.ralvoto.dialer.settings.AboutUsActivity;
import org.ralvoto.dialer.settings.DialerSettings;

final class MoreTabMenuListener implements AdapterView.OnItemClickListener {
	final MoreTab tab;

	MoreTabMenuListener(MoreTab moreTab) {
		tab = moreTab;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// These positions must match the row order of the menu adapter.
		switch (position) {
		case 0:
			tab.startActivity(new Intent(tab, DialerSettings.class));
			break;
		case 1:
			Uri uri = Uri.parse(tab.clientUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			tab.startActivity(intent);
			break;
		case 2:
			tab.startActivity(new Intent(tab, AboutUsActivity.class));
			break;
		default:
			break;
		}
	}
}
