package cn.belrotor.ioslikeui;

import android.app.Dialog;
import android.content.Context;

/**
 * iOS-like dialog. BuilderEx keeps the one being shown until it is dismissed.
 */
public class IPhoneDialog extends Dialog
{
	public IPhoneDialog(Context context)
	{
		super(context);
		setOnDismissListener(new DialogDismissListener(this));
	}

	@Override
	public void show()
	{
		super.show();
		BuilderEx.shownDialog = this;
	}

	public static class BuilderEx
	{
		/** The dialog on screen, null when none is. */
		static IPhoneDialog shownDialog;

		static void clearShownDialog()
		{
			shownDialog = null;
		}
	}
}
