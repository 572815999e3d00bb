/*
 * Opens the app hub page in whatever activity handles ACTION_VIEW when the last row of MoreTab's
 * app list is tapped.
 */
package org.ralvoto.dialer.tab;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

final class ApkInstallClickListener implements AdapterView.OnItemClickListener {
	final MoreTab tab;

	ApkInstallClickListener(MoreTab moreTab) {
		tab = moreTab;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Only the final row reacts. AppHubAdapter always puts its fixed row there and gives it
		// the page URL, so taps on data rows are ignored.
		if (position == tab.appList.getCount() - 1) {
			MoreTabItem item = (MoreTabItem) view;
			Uri uri = Uri.parse(item.getApkUrl());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			tab.startActivity(intent);
		}
	}
}
