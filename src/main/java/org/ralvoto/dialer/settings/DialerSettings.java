/*
 * Shows the dialer settings list and keeps it in step with the free or full version state held by
 * FreeVersionManager. buildContent fills the list from the dialer setting array and switches to
 * the free layout when the version is not full. It also registers a SwitchVersionCallback that
 * later calls switchToNormal or switchToFree, and onDestroy unregisters it. Each switch writes
 * call screen prefs, starts the call service with a matching flag and regenerates the list, while
 * settingInfos keeps the full item list.
 */
package org.ralvoto.dialer.settings;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import cn.belrotor.ioslikeui.AbsSettingsActivity;
import cn.belrotor.ioslikeui.IosLikeListContainer;
import cn.belrotor.ioslikeui.SettingInfo;
import cn.belrotor.ioslikeui.SettingsController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mobi.ralvoto.freeversion.FreeVersionManager;
import mobi.ralvoto.freeversion.VersionSwitchCallback;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.core.AppHubVerifyUtil;
import org.ralvoto.dialer.core.Prefs;
import org.ralvoto.dialer.widget.BaseUtil;

public class DialerSettings extends AbsSettingsActivity implements AdapterView.OnItemClickListener {

    /**
     * A single instance is passed to both registerCallback and unregisterCallback, so the
     * unregister call matches the registered object.
     */
    private final VersionSwitchCallback versionListener = new SwitchVersionCallback(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the key is still handed to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected final void buildContent(){
        setTitle(R.string.settings_title_str);
        enableReturnButton(true);

        //Controller that reads the setting items from the resources
        SettingsController sc = SettingsController.getInstance(this, R.array.settings_dialer_setting_info, R.array.setting_cb_info);

        //Container that shows the setting items
        listContainer = new IosLikeListContainer(this);

        //Generate the list view from the setting items
        settingInfos = sc.getSettingInfoList(R.array.settings_dialer_setting_info);
        listContainer.genListView(settingInfos);
        listContainer.getListView().setOnItemClickListener(this);

        //Append the list to the frame layout
        addView(listContainer);

        // This runs before the callback is registered, so the starting free state is applied
        // directly rather than through a callback.
        if(! FreeVersionManager.getInstance(getApplicationContext()).isFullVersion()){
            switchToFree();
        }

        FreeVersionManager.getInstance(getApplicationContext()).registerCallback(versionListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Prefs.getBoolean2(getApplicationContext(), "show_call_screen", false);
    }

    private IosLikeListContainer listContainer;
    private List settingInfos;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SettingInfo info = (SettingInfo)parent.getItemAtPosition(position);
        String itemid = info.getId();

        // Tapping the remove_admod_key item resets the dismissed flag of AppHubVerifyUtil to
        // false.
        if("remove_admod_key".equals(itemid)){
            AppHubVerifyUtil.getInstance(this).setDismissed(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This pairs with registerCallback in buildContent(), so no switch callback reaches this
        // activity after it is destroyed.
        FreeVersionManager.getInstance(getApplicationContext()).unregisterCallback(versionListener);
    }

    public void switchToNormal(){
        // The is_freeversion pref, default false, decides whether the call screen prefs get turned
        // on.
        boolean isFreeVersion = Prefs.getBoolean2(getApplicationContext(), "is_freeversion", false);
        Log.i("dev"," DialerSettings switchToNormal   " + isFreeVersion);
        // Only when the flag is false are both call screen prefs set true and the flag set true;
        // otherwise the current call screen choices are left as they are.
        if (!isFreeVersion) {
            Prefs.putBoolean(getApplicationContext(), "show_call_screen", true);
            Prefs.putBoolean(getApplicationContext(), "outgoing_call_screen", true);
            Prefs.putBoolean(getApplicationContext(), "is_freeversion", true);
        }

        // The service is started with true whichever branch ran above.
        BaseUtil.startCallService(getApplicationContext(), true);

        // The click listener is reattached after every genListView, as in buildContent().
        listContainer.genListView(settingInfos);
        listContainer.getListView().setOnItemClickListener(this);
    }

    public void switchToFree(){
        // All three prefs go false, and the call service is then started with false to match.
        Prefs.putBoolean(getApplicationContext(), "is_freeversion", false);
        Prefs.putBoolean(getApplicationContext(), "show_call_screen", false);
        Prefs.putBoolean(getApplicationContext(), "outgoing_call_screen", false);

        BaseUtil.startCallService(getApplicationContext(), false);

        // Show every item except the ad removal ones
        // A copy is filtered so settingInfos keeps the full list for a later switchToNormal.
        List result = new ArrayList();
        result.addAll(settingInfos);
        Iterator ite = result.iterator();
        while (ite.hasNext()) {
            SettingInfo sinfo = (SettingInfo) ite.next();
            // An item is dropped when its id equals either ad removal string resource; removal
            // goes through the iterator, which avoids ConcurrentModificationException while
            // looping.
            if (getResources().getString(R.string.delete_ads_id_str).equals(sinfo.getId())
                    || getResources().getString(
                    R.string.remove_ads_id_str).equals(sinfo.getId())) {
                ite.remove();
            }
        }
        listContainer.genListView(result);
        listContainer.getListView().setOnItemClickListener(this);
    }
}
