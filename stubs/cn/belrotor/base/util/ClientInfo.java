// Stand-in for the maker's base SDK, which is not available here: the client id is the device's
// ANDROID_ID, the channel the "channel" meta-data of the application ("default" when absent).
package cn.belrotor.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

public class ClientInfo {

	public static String getClientId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id != null ? id : "";
	}

	public static String getChannelId(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get("channel") != null) {
				return info.metaData.get("channel").toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return "default";
	}
}
