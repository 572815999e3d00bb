package cn.belrotor.ioslikeui;

import cn.belrotor.ioslikeui.cb.SwitchSettingCb;

/**
 * One row of a settings list, read by SettingsController from an item "type|id|title": type is
 * section (a header), switch (an on/off row kept by its SwitchSettingCb) or item (a row to tap).
 */
public final class SettingInfo
{
	static final String TYPE_SECTION = "section";
	static final String TYPE_SWITCH = "switch";

	final String type;
	final String id;
	final String title;
	SwitchSettingCb cb;

	SettingInfo(String type, String id, String title)
	{
		this.type = type;
		this.id = id;
		this.title = title;
	}

	public String getId()
	{
		return id;
	}
}
