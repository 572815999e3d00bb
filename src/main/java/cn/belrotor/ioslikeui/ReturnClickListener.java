package cn.belrotor.ioslikeui;

import android.view.View;

/**
 * The navigation bar's return button closes the screen.
 */
final class ReturnClickListener implements View.OnClickListener
{
	final AbsSettingsActivity activity;

	ReturnClickListener(AbsSettingsActivity absSettingsActivity)
	{
		activity = absSettingsActivity;
	}

	public final void onClick(View view)
	{
		activity.finish();
	}
}
