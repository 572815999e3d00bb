/*
 * On each package-added broadcast, drops app hub database rows whose package is now installed and
 * refreshes MoreTab's app list. It scans its own cursor over all rows, checks the package name in
 * column 2 with the download manager, and deletes installed ones by package.
 */
package org.ralvoto.dialer.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import org.ralvoto.apphelper.apphub.AppHubDatabase;
import org.ralvoto.apphelper.apphub.AppHubDownloadManager;

/**
 * 
 * The receiver to check and remove the downloaded but installed app from
 * database
 *
 */
final class PackageChangeReceiver extends BroadcastReceiver {
    final MoreTab tab;

    PackageChangeReceiver(MoreTab moreTab) {
        tab = moreTab;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.i("abc", "-------have package install check and remove from my database");
        // No app list is built (full version, no verification answer yet, or ads removed).
        if (tab.appHubAdapter == null)
            return;
        Cursor c = AppHubDatabase.getInstance(tab.appContext).queryAll();
        // This is a separate cursor, so the adapter's reload on each deletion closes the adapter's
        // cursor, not this one. With two installed packages, the adapter reloads twice.
        while (c.moveToNext()) {
            String apk = c.getString(2);
            if (AppHubDownloadManager.getInstance(tab.appContext).isInstalled(apk)) {
                AppHubDatabase.getInstance(tab.appContext).deleteByPackage(apk);
                tab.appHubAdapter.reload();
                Log.i("abc", "-------delete the installed package---" + apk);
            } else {
                Log.i("abc", "-------installed is not in my database---" + apk);
            }
        }
        c.close();
        // Runs even when nothing was deleted.
        tab.appHubAdapter.notifyDataSetChanged();
    }
}
