// Stand-in for the maker's UI helper SDK, which is not available here: remembers which keys were
// shown in the app's default preferences.
package org.ralvoto.uihelper.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class UiHelperPrefs {

	public static boolean isFirstTime(Context context, String key) {
		return !PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
	}

	public static void markShown(Context context, String key) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, true).commit();
	}
}
