package cn.belrotor.ioslikeui;

import android.content.Context;

import cn.belrotor.ioslikeui.cb.SwitchSettingCb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads settings lists from string arrays. Each list item is "type|id|title" (see SettingInfo);
 * each item of the cb array is "id|class", naming the SwitchSettingCb subclass (public, no-arg
 * constructor) that keeps the state of the switch row with that id.
 */
public final class SettingsController
{
	private final Context context;
	private final Map<String, String> cbClasses = new HashMap<String, String>();

	private SettingsController(Context context, int cbArray)
	{
		this.context = context;
		for (String line : context.getResources().getStringArray(cbArray))
		{
			String[] parts = line.split("\\|", 2);
			cbClasses.put(parts[0], parts[1]);
		}
	}

	/**
	 * settingsArray is the list the screen shows; it is read, like any other list, by
	 * getSettingInfoList.
	 */
	public static SettingsController getInstance(Context context, int settingsArray, int cbArray)
	{
		return new SettingsController(context, cbArray);
	}

	public List getSettingInfoList(int arrayRes)
	{
		List<SettingInfo> list = new ArrayList<SettingInfo>();
		for (String line : context.getResources().getStringArray(arrayRes))
		{
			String[] parts = line.split("\\|", 3);
			SettingInfo info = new SettingInfo(parts[0], parts[1], parts[2]);
			if (SettingInfo.TYPE_SWITCH.equals(info.type))
			{
				info.cb = newCb(cbClasses.get(info.id));
			}
			list.add(info);
		}
		return list;
	}

	private static SwitchSettingCb newCb(String className)
	{
		try
		{
			return (SwitchSettingCb) Class.forName(className).newInstance();
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException("No switch class " + className, e);
		}
	}
}
