// Stand-in for the maker's utility SDK, which is not available here: boolean values in the app's
// default shared preferences.
package mobi.ralvoto.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class PrefUtils {

	public static boolean getBoolean(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
	}
}
