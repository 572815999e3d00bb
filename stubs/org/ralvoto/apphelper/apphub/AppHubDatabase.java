// Stand-in for the maker's app-recommendation (ad) service, which is not available here: an
// in-memory list of recorded packages in the service's 18-column row shape (2 package, 3 title,
// 4 description, 6 icon URL, 10 apk URL, 13 status, 14 downloaded size, 17 total size). Changes
// are announced on CONTENT_URI.
package org.ralvoto.apphelper.apphub;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class AppHubDatabase {

	public static final Uri CONTENT_URI = Uri.parse("content://org.ralvoto.apphelper.apphub/apps");

	private static final String[] COLUMNS = { "_id", "app_id", "package", "title", "short_desc", "desc",
			"icon_url", "version_code", "version_name", "category", "apk_url", "rating", "downloads", "status",
			"down_size", "path", "time", "total_size" };

	private static AppHubDatabase instance;

	private Context context;
	private final List<String> packages = new ArrayList<String>();

	private AppHubDatabase(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized AppHubDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new AppHubDatabase(context);
		}
		// The latest application is the one in use.
		instance.context = context.getApplicationContext();
		return instance;
	}

	public synchronized Cursor queryAll() {
		MatrixCursor cursor = new MatrixCursor(COLUMNS);
		for (int i = 0; i < packages.size(); i++) {
			String pkg = packages.get(i);
			cursor.addRow(new Object[] { i, i, pkg, pkg, "", "", "", 0, "", "", "", 0, 0, 0, 0f, "", 0, 0f });
		}
		return cursor;
	}

	public synchronized void insert(String packageName) {
		if (!packages.contains(packageName)) {
			packages.add(packageName);
			context.getContentResolver().notifyChange(CONTENT_URI, null);
		}
	}

	public synchronized void deleteByPackage(String packageName) {
		if (packages.remove(packageName)) {
			context.getContentResolver().notifyChange(CONTENT_URI, null);
		}
	}
}
