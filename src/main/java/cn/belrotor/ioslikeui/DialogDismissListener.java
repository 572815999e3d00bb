/*
 * Dismiss callback for an IPhoneDialog; on any dismissal it calls the builder's static
 * clearShownDialog hook.
 */
package cn.belrotor.ioslikeui;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener
{
	final IPhoneDialog dialog;
	
	DialogDismissListener(IPhoneDialog dlg)
	{
		dialog = dlg;
	}
	
	public final void onDismiss(DialogInterface dialogInterface)
	{
		IPhoneDialog.BuilderEx.clearShownDialog();
	}
}
