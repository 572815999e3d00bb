/*
 * Click handler for the install dialog that opens the AppInfo's download URL with the static
 * appContext held by AppHubVerifyUtil.
 */
package org.ralvoto.dialer.core;

import android.view.View;

import mobi.ralvoto.verify.common.AppInfo;

final class InstallClickListener implements View.OnClickListener {
    final AppHubVerifyListener parent;

    final AppInfo item;

    InstallClickListener(AppHubVerifyListener appHubVerifyListener, AppInfo fVar) {
        this.parent = appHubVerifyListener;
        this.item = fVar;
    }

    @Override
    public void onClick(View view) {
        AppHubVerifyUtil.openUrl(AppHubVerifyUtil.appContext, this.item.downloadUrl);
    }
}
