package org.ralvoto.dialer;

import android.content.Context;

/**
 * Initialises the app once, in its main process. The app needs nothing set up before its first
 * screen: its parts initialise themselves when first used.
 */
final class AppInitializer {

	private static final AppInitializer INSTANCE = new AppInitializer();

	static AppInitializer getInstance() {
		return INSTANCE;
	}

	void init(Context context) {
	}
}
