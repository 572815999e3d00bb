/*
 * Forwards FreeVersionManager version switch events to the DialerSettings that created it, logging
 * each call first: switchToNormalVersion calls switchToNormal and switchToFreeVersion calls
 * switchToFree.
 */
package org.ralvoto.dialer.settings;

import android.util.Log;

import mobi.ralvoto.freeversion.VersionSwitchCallback;

final class SwitchVersionCallback implements VersionSwitchCallback {

    final DialerSettings settingsActivity;

    SwitchVersionCallback(DialerSettings settingsActivity){
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void switchToNormalVersion() {
        Log.i("DialerSettings", "switchToNormalVersion is called");
        this.settingsActivity.switchToNormal();
    }

    @Override
    public final void switchToFreeVersion() {
        Log.i("DialerSettings", "switchToFreeVersion is called");
        this.settingsActivity.switchToFree();
    }
}
