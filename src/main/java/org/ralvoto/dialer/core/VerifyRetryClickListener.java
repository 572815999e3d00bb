/*
 * Click handler for the network-error dialog; like the failure dialog's handler, it starts a fresh
 * verification run.
 */
package org.ralvoto.dialer.core;

import android.view.View;

final class VerifyRetryClickListener implements View.OnClickListener {
    final AppHubVerifyListener owner;

    VerifyRetryClickListener(AppHubVerifyListener appHubVerifyListener) {
        this.owner = appHubVerifyListener;
    }

    @Override
    public void onClick(View view) {
        this.owner.verifyUtil.startVerify();
    }
}
