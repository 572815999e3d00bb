// Stand-in for the maker's app-recommendation (advertising) SDK, which is not available here: it
// has nothing to show.
package org.ralvoto.apphelper.core;

import android.app.Activity;

public class AppHelperTask {

	public AppHelperTask(Activity activity) {
	}

	public void show() {
	}
}
