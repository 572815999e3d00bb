package cn.belrotor.ioslikeui.cb;

import android.content.Context;
import android.widget.CompoundButton;

/**
 * Keeps the state of one settings switch: a(Context) reads it, a(Context, Boolean) stores a change
 * the user made on the switch.
 */
public abstract class SwitchSettingCb implements CompoundButton.OnCheckedChangeListener
{
	protected abstract boolean a(Context context);

	protected abstract void a(Context context, Boolean onOff);

	public final boolean isOn(Context context)
	{
		return a(context);
	}

	public void onCheckedChanged(CompoundButton button, boolean isChecked)
	{
		a(button.getContext(), isChecked);
	}
}
