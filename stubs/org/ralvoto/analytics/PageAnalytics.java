// Stand-in for the maker's analytics and update SDK, which is not available here: it records
// nothing, finds no update and has no app list to open.
package org.ralvoto.analytics;

import android.content.Context;

public class PageAnalytics {

	public PageAnalytics(Context context) {
	}

	public void track() {
	}

	public void prepareUpdate() {
	}

	public void checkUpdate() {
	}

	public void openMoreApps() {
	}
}
