package cn.belrotor.ioslikeui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.ralvoto.dialer.R;

/**
 * Base of the iOS-like settings screens: a navigation bar (return button and title) inside
 * setting_frame_title_layout, and below it the views the subclass adds in buildContent().
 */
public abstract class AbsSettingsActivity extends Activity
{
	private TextView titleView;
	private Button returnButton;
	private LinearLayout mainContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ios_abs_setting_activity);
		titleView = (TextView) findViewById(R.id.title_view);
		returnButton = (Button) findViewById(R.id.buttonLeft);
		returnButton.setOnClickListener(new ReturnClickListener(this));
		mainContainer = (LinearLayout) findViewById(R.id.mainContainer);
		buildContent();
	}

	/**
	 * Builds the screen's content; called once from onCreate.
	 */
	protected abstract void buildContent();

	@Override
	public void setTitle(int titleId)
	{
		super.setTitle(titleId);
		titleView.setText(titleId);
	}

	public void enableReturnButton(boolean enable)
	{
		returnButton.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void addView(View view)
	{
		mainContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
	}
}
