/*
 * Builds or tears down MoreTab's app hub list according to the rmflag extra, which counts as false
 * when absent. Building creates the loader, adapter, reload callback and click listener, sizes the
 * list and posts the initial load. Tearing down releases the adapter and clears the tab's fields
 * so later code sees no list.
 */
package org.ralvoto.dialer.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import org.ralvoto.apphelper.apphub.AppHubLoader;
import org.ralvoto.dialer.R;

/**
 * 
 * Shows or hides the app hub list when the ad removal broadcast arrives.
 *
 */
final class RemoveAdReceiver extends BroadcastReceiver {
    final MoreTab tab;

    RemoveAdReceiver(MoreTab moreTab) {
        tab = moreTab;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        boolean wasRemoved = intent.getBooleanExtra("rmflag", false);
        if (!wasRemoved) {
            // The null check means repeated broadcasts build the list only once.
            if (tab.appList == null) {
                tab.emptyView.setVisibility(View.VISIBLE);
                tab.appHubLoader = new AppHubLoader(tab);
                tab.appList = (ListView) tab.findViewById(R.id.app_list);
                // appList and appHubAdapter must be set before setListHeight below, which matches
                // the list against tab.appList to find the adapter.
                tab.appHubAdapter = new AppHubAdapter(tab);
                AppHubReloadCallback callback = new AppHubReloadCallback(
                        tab);
                tab.appHubAdapter.setListener(callback);
                tab.appList.setAdapter(tab.appHubAdapter);
                ApkInstallClickListener listener = new ApkInstallClickListener(
                        tab);
                tab.appList.setOnItemClickListener(listener);
                tab.setListHeight(tab.appList);
                // The Handler uses the thread running onReceive, so the load runs only after this
                // method returns.
                Handler handler = new Handler();
                AppHubLoadRunnable work = new AppHubLoadRunnable(
                        tab);
                handler.post(work);
                tab.appList.setVisibility(View.VISIBLE);
            }
        } else {
            if (tab.appList != null) {
                tab.emptyView.setVisibility(View.GONE);
                tab.appList.setVisibility(View.GONE);
                // release unregisters the adapter's observer and closes its cursor before the
                // references are dropped.
                tab.appHubAdapter.release();
                tab.appHubAdapter = null;
                tab.appHubLoader = null;
                tab.appList = null;
            }
        }
    }
}
