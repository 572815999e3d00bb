// Stand-in for the maker's licence-server SDK, which is not available here: shows its dialogs as
// plain alert dialogs. A button closes the dialog and then calls the listener given for it.
package mobi.ralvoto.verify;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class DialogHelper {

	public static void showVerifyFailedDialog(Context context, String message, View.OnClickListener retry) {
		showDialog(context, "Verification failed", message != null ? message : "The licence could not be checked.",
				android.R.string.cancel, null, android.R.string.ok, retry);
	}

	public static void showNetErrorDialog(Context context, String message, View.OnClickListener retry) {
		showDialog(context, "Network error", message != null ? message : "The licence server cannot be reached.",
				android.R.string.cancel, null, android.R.string.ok, retry);
	}

	public static void showMessage(Context context, AlertDialog dialog) {
		dialog.show();
	}

	public static void showDialog(Context context, String title, String message, int negativeText,
			View.OnClickListener negative, int positiveText, View.OnClickListener positive) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setNegativeButton(negativeText, new ButtonListener(negative))
				.setPositiveButton(positiveText, new ButtonListener(positive)).show();
	}

	static final class ButtonListener implements DialogInterface.OnClickListener {
		final View.OnClickListener listener;

		ButtonListener(View.OnClickListener listener) {
			this.listener = listener;
		}

		public void onClick(DialogInterface dialog, int which) {
			if (listener != null) {
				listener.onClick(((AlertDialog) dialog).getButton(which));
			}
		}
	}
}
