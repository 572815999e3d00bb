// Stand-in for the maker's app-recommendation (ad) service, which is not available here: there is
// no recommendation server, so loading adds no apps to AppHubDatabase.
package org.ralvoto.apphelper.apphub;

import android.content.Context;

public class AppHubLoader {

	public AppHubLoader(Context context) {
	}

	public void load() {
	}
}
