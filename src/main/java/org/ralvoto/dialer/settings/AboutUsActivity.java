/*
 * Builds an about screen from two parts: a list of about items read through the shared
 * SettingsController, with taps sent to AboutUsItemClickListener, and a donate bar inflated into
 * the frame's title layout. The activity also holds state that other code reads or writes: the
 * listener shifts timestamps through clickTimes, and showToast cancels the tracked toast before
 * showing a new one.
 */
package org.ralvoto.dialer.settings;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.belrotor.ioslikeui.AbsSettingsActivity;
import cn.belrotor.ioslikeui.IosLikeListContainer;
import cn.belrotor.ioslikeui.SettingsController;

import org.ralvoto.dialer.R;

/**
 * About us activity
 * 
 */
public class AboutUsActivity extends AbsSettingsActivity {
	/**
	 * Builds the about list and the donate bar
	 */
	@Override
	protected final void buildContent(){
		setTitle(R.string.settings_title_about_us_str);

		// The controller is built from the dialer setting and checkbox arrays, but the list shown
		// here comes from the about-us array.
		SettingsController sc = SettingsController.getInstance(this, R.array.settings_dialer_setting_info, R.array.setting_cb_info);
		IosLikeListContainer container = new IosLikeListContainer(this);
		container.genListView(sc.getSettingInfoList(R.array.settings_about_us_info));
		container.getListView().setOnItemClickListener(new AboutUsItemClickListener(this));
		addView(container);

		// Inflated with a null parent, so the layout params built below are what size the bar when
		// it is added to the title layout.
		View donateLay = LayoutInflater.from(this).inflate(R.layout.setting_donate_tip_layout,null);
		donateLay.findViewById(R.id.setting_donate_donate);
		// The click listener goes on the whole inflated bar, so a tap anywhere on it triggers the
		// donate handler.
		donateLay.setOnClickListener(new DonateClickListener(this));
		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.setting_frame_title_layout);
		LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The bar is 40 dp tall, converted to pixels for this screen's density.
		parm.height = dip2px(this,40);
		titleLayout.addView(donateLay,parm);


		// The handler's messages are dispatched to an AboutUsHandlerCallback that is given this
		// activity.
		messageHandler = new Handler(new AboutUsHandlerCallback(this));
	}
	private Handler messageHandler;


	public static int dip2px(Context context, float dpValue) {        
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: 41 dp at density 1.5 is
		// 61.5, plus 0.5 is 62.0, giving 62 rather than a truncated 61.
		return (int) (dpValue * scale + 0.5f);
	} 

	// Toast currently shown
	Toast toast = null;
	private Handler uiHandler = null;

	/**
	 * Times of the last taps on the version item
	 * 
	 */
	long[] clickTimes = new long[3];

	/**
	 * Replaces the current toast with a new one
	 * @param resId
	 */
	void showToast(int resId) {
		// The earlier toast is cancelled first, so fast calls replace the message on screen
		// instead of queueing one after another.
		if (toast != null) {
			toast.cancel();
		}
		try {
			toast = Toast.makeText(this, resId, Toast.LENGTH_SHORT);
			toast.show();
		} catch (Exception e) {
			// Failures to show the toast are ignored
		}
	}
}
