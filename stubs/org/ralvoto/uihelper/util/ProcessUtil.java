// Stand-in for the maker's UI helper SDK, which is not available here: the process name, version
// code and version name as Android reports them.
package org.ralvoto.uihelper.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

public class ProcessUtil {

	public static String getProcessName(Context context) {
		return Application.getProcessName();
	}

	public static int getVersionCode(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static String getVersionName(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
