/*
 * Receives the outcome of a license verification run and turns it into a dialog. For pass and
 * need-install it also stores the full-version flag and sends a broadcast. The owning
 * AppHubVerifyUtil supplies the static appContext used for every dialog and resource, and its
 * dismissed flag, which suppresses every dialog but not the flag or broadcast changes. The failure
 * and network-error dialogs are given click listeners that call startVerify again, so a user can
 * retry repeatedly. Update and upgrade outcomes are both handed to showUpdateDialog.
 */
package org.ralvoto.dialer.core;

import android.content.Context;

import mobi.ralvoto.verify.DialogHelper;
import mobi.ralvoto.verify.MessageStyle;
import mobi.ralvoto.verify.callback.VerifyCallback;
import mobi.ralvoto.verify.common.AppInfo;
import mobi.ralvoto.verify.common.VerifyUtils;
import mobi.ralvoto.verify.dialog.MessageBuilder;

final class AppHubVerifyListener implements VerifyCallback {
    final AppHubVerifyUtil verifyUtil;

    AppHubVerifyListener(AppHubVerifyUtil appHubVerifyUtil) {
        this.verifyUtil = appHubVerifyUtil;
    }

    /**
     * Shared by onNotFound and onVerifyError; its button handler, VerifyDialogClickListener,
     * restarts verification.
     */
    private void showFailureDialog() {
        if (!this.verifyUtil.dismissed) {
            DialogHelper.showVerifyFailedDialog(AppHubVerifyUtil.appContext, null, new VerifyDialogClickListener(this));
        }
    }

    @Override
    public final void onNetError() {
        if (!this.verifyUtil.dismissed) {
            DialogHelper.showNetErrorDialog(AppHubVerifyUtil.appContext, null, new VerifyRetryClickListener(this));
        }
    }

    @Override
    public final void onNotFound() {
        showFailureDialog();
    }

    @Override
    public final void onVerifyError() {
        showFailureDialog();
    }

    /**
     * Left empty: an unknown outcome shows nothing and leaves the stored full-version flag as it
     * was.
     */
    @Override
    public final void onUnknown() {
    }

    @Override
    public final void onPass() {
        if (!this.verifyUtil.dismissed) {
            Context context = AppHubVerifyUtil.appContext;
            String string = VerifyUtils.getResources(context).getString(2131165762);
            String string2 = VerifyUtils.getResources(context).getString(2131165763);
            DialogHelper.showMessage(context, new MessageBuilder(context).setTitle(string).setMessage(string2)
                    .applyDefaultButtons().applyDefaultStyle().build(MessageStyle.SUCCESS));
        }
        // Runs even when dismissed is true, so a pass always updates the flag and sends the
        // broadcast below.
        Prefs.setFullVersion(AppHubVerifyUtil.appContext, true);
        AppHubVerifyUtil.sendRemoveAdsBroadcast(true);
    }

    @Override
    public final void onNeedInstall(AppInfo fVar) {
        if (!this.verifyUtil.dismissed) {
            DialogHelper.showDialog(AppHubVerifyUtil.appContext, AppHubVerifyUtil.appContext.getResources().getString(2131165775), AppHubVerifyUtil.appContext.getResources().getString(2131165760), 2131165202, null, 2131165930, new InstallClickListener(this, fVar));
        }
        // As in onPass, these run regardless of dismissed, here clearing the flag and broadcasting
        // false.
        Prefs.setFullVersion(AppHubVerifyUtil.appContext, false);
        AppHubVerifyUtil.sendRemoveAdsBroadcast(false);
    }

    @Override
    public final void onNeedUpdate(AppInfo fVar) {
        String str = fVar.updateUrl;
        this.verifyUtil.showUpdateDialog(str);
    }

    @Override
    public final void onNeedUpgrade(AppInfo fVar) {
        String str = fVar.updateUrl;
        this.verifyUtil.showUpdateDialog(str);
    }


}
