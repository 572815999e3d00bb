// Stand-in for the maker's app-recommendation (ad) service, which is not available here: it has
// nothing to download and no icons to fetch; it only answers whether a package is installed.
package org.ralvoto.apphelper.apphub;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.ImageView;

public class AppHubDownloadManager {

	private static AppHubDownloadManager instance;

	private Context context;

	private AppHubDownloadManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized AppHubDownloadManager getInstance(Context context) {
		if (instance == null) {
			instance = new AppHubDownloadManager(context);
		}
		// The latest application is the one in use.
		instance.context = context.getApplicationContext();
		return instance;
	}

	public void startDownload(String apkUrl) {
	}

	public void pauseDownload(String apkUrl) {
	}

	public boolean isInstalled(String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void loadImage(String url, ImageView imageView) {
	}
}
