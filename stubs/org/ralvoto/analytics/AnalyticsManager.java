// Stand-in for the maker's analytics SDK, which is not available here: it records nothing.
package org.ralvoto.analytics;

import android.content.Context;

public class AnalyticsManager {

	private static final AnalyticsManager INSTANCE = new AnalyticsManager();

	public static AnalyticsManager getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
	}
}
