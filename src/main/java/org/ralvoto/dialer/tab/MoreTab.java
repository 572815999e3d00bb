/*
 * Activity for the more tab, showing a fixed menu list plus an app hub list that RemoveAdReceiver
 * builds and tears down. setListHeight sets each list to the summed height of its rows, so each
 * takes its full content height. onCreate registers the ad broadcast receiver on the activity and
 * the package-added receiver on the application context. onDestroy unregisters each on that same
 * context before pausing and releasing the app hub adapter.
 */
package org.ralvoto.dialer.tab;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.belrotor.base.util.ClientInfo;
import cn.belrotor.ioslikeui.multilangsupport.MultiLanguageBaseActivity;

import org.ralvoto.apphelper.apphub.AppHubLoader;
import org.ralvoto.dialer.R;
import org.ralvoto.dialer.core.AppHubVerifyUtil;

import java.util.Locale;

public class MoreTab extends MultiLanguageBaseActivity {
    private ListView menuList = null;
    ListView appList = null;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_tab);

        appContext = getApplicationContext();

        // The URL opened by the second menu row carries the client id and the default locale.
        inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        clientUrl = "http://m.vendor.example/?clientID=" + ClientInfo.getClientId(appContext) + "&locale=" + Locale
                .getDefault().toString();
        emptyView = (TextView) findViewById(R.id.emptyView);

        titleView = (TextView) findViewById(R.id.title_text);
        titleView.setText(R.string.tabMore);

        menuAdapter = new MoreTabAdapter(this);
        menuList = (ListView) findViewById(R.id.menu_list);
        menuList.setAdapter(menuAdapter);
        menuList.setOnItemClickListener(menuItemListener);
        this.setListHeight(menuList);

        // getInstance runs before the static isFullVersion check. When the check is false, the
        // instance is marked dismissed.
        AppHubVerifyUtil.getInstance(getApplicationContext());
        if (!AppHubVerifyUtil.isFullVersion()) {
            AppHubVerifyUtil.getInstance(getApplicationContext()).setDismissed(true);
        }

        removeAdReceiver = new RemoveAdReceiver(this);
        IntentFilter adFilter = new IntentFilter();
        adFilter.addAction("org.ralvoto.dialer.REMOVE_ADMOD_ACTION");
        // The app list is not created here; it appears only when this action arrives with rmflag
        // absent or false.
        registerReceiver(removeAdReceiver, adFilter);

        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addDataScheme("package");

        packageChangeReceiver = new PackageChangeReceiver(this);
        // Registered on the application context, so onDestroy must unregister it there too.
        appContext.registerReceiver(packageChangeReceiver, packageFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (removeAdReceiver != null) {
            this.unregisterReceiver(removeAdReceiver);
            removeAdReceiver = null;
        }
        if (packageChangeReceiver != null) {
            appContext.unregisterReceiver(packageChangeReceiver);
        }
        packageChangeReceiver = null;
        // The adapter is flagged and every row is bound once more here, which pauses rows in
        // status 1 or 4; a closed screen lays out no rows. Then its observer and cursor go.
        if (appHubAdapter != null) {
            appHubAdapter.requestPauseDownloads();
            for (int i = 0; i < appHubAdapter.getCount(); i++)
                appHubAdapter.getView(i, null, appList);
            appHubAdapter.release();
        }
    }

    /**
     * Builds each row fresh, measures it, sums the heights and adds one divider between each pair
     * of rows. Three 60 px rows with a 2 px divider give 180 + 2 * 2 = 184. Lists other than
     * menuList and appList are left alone.
     */
    final void setListHeight(ListView list) {
        BaseAdapter adapter = null;
        if (list == appList) {
            adapter = appHubAdapter;
        }
        if (list == menuList) {
            adapter = menuAdapter;
        }
        if (adapter != null) {
            int totalHeight = 0;
            for (int index = 0; index < adapter.getCount(); index++) {
                View childView = adapter.getView(index, null, list);
                // measure(0, 0) passes UNSPECIFIED specs with size 0, so each row reports its
                // natural height.
                childView.measure(0, 0);
                totalHeight += childView.getMeasuredHeight();
            }
            ViewGroup.LayoutParams layoutParams = list.getLayoutParams();
            layoutParams.height = totalHeight + list.getDividerHeight() * (
                    adapter.getCount() - 1);
            list.setLayoutParams(layoutParams);
        }
    }

    /**
     * The listeners and receivers in this package read these fields directly.
     */
    Context appContext;
    LayoutInflater inflater = null;
    /**
     * Read by MoreTabMenuListener when the second row is tapped.
     */
    String clientUrl = null;
    TextView emptyView = null;
    private RemoveAdReceiver removeAdReceiver;
    private PackageChangeReceiver packageChangeReceiver = null;

    private final AdapterView.OnItemClickListener menuItemListener =
            new MoreTabMenuListener(this);
    /**
     * Null until RemoveAdReceiver builds the app list, and null again after it removes it.
     * PackageChangeReceiver and onDestroy check for that.
     */
    AppHubLoader appHubLoader = null;
    AppHubAdapter appHubAdapter = null;
    private BaseAdapter menuAdapter = null;
    private TextView titleView;
}
