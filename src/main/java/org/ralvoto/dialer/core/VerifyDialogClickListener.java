/*
 * Click handler for the verification-failed dialog; it starts a new verification run through the
 * listener's AppHubVerifyUtil.
 */
package org.ralvoto.dialer.core;

import android.view.View;

final class VerifyDialogClickListener implements View.OnClickListener {
    final AppHubVerifyListener owner;

    VerifyDialogClickListener(AppHubVerifyListener appHubVerifyListener) {
        this.owner = appHubVerifyListener;
    }

    @Override
    public void onClick(View view) {
        this.owner.verifyUtil.startVerify();
    }
}
