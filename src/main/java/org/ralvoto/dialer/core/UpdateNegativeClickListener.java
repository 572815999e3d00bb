package org.ralvoto.dialer.core;

import android.view.View;

final class UpdateNegativeClickListener implements View.OnClickListener {
    final AppHubVerifyUtil verifyUtil;

    UpdateNegativeClickListener(AppHubVerifyUtil appHubVerifyUtil) {
        this.verifyUtil = appHubVerifyUtil;
    }

    @Override
    public void onClick(View view) {
        // Declining the update only closes the dialog; the stored result stays as it was.
    }
}
