package cn.belrotor.ioslikeui.cb;

import android.content.Context;
import android.widget.CompoundButton;

/**
 * Keeps the state of one settings switch: readState reads it, storeState stores a change
 * the user made on the switch.
 */
public abstract class SwitchSettingCb implements CompoundButton.OnCheckedChangeListener
{
	protected abstract boolean readState(Context context);

	protected abstract void storeState(Context context, Boolean onOff);

	public final boolean isOn(Context context)
	{
		return readState(context);
	}

	public void onCheckedChanged(CompoundButton button, boolean isChecked)
	{
		storeState(button.getContext(), isChecked);
	}
}
