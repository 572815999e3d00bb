/*
 * Click handler for the update dialog's confirm button; it opens the URL captured at construction
 * with the static appContext.
 */
package org.ralvoto.dialer.core;

import android.view.View;

final class UrlClickListener implements View.OnClickListener {
    final AppHubVerifyUtil verifyUtil;

    final String url;

    UrlClickListener(AppHubVerifyUtil appHubVerifyUtil, String str) {
        this.verifyUtil = appHubVerifyUtil;
        this.url = str;
    }

    @Override
    public void onClick(View view) {
        AppHubVerifyUtil.openUrl(AppHubVerifyUtil.appContext, this.url);
    }
}
