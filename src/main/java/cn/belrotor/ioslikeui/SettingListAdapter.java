/*
 * Turns a list of SettingInfo items into rows of two view types: section headers from list_section
 * and setting lines from setting_line. A line whose item has a SwitchSettingCb shows a switch
 * checked from isOn and passes later user changes to that callback. A line without one shows an
 * arrow instead. getView inflates only when no recycled view is passed in.
 */
package cn.belrotor.ioslikeui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;

import org.ralvoto.dialer.R;

/**
 * Rows of an IosLikeListContainer: section headers (not clickable), switch rows showing and storing
 * their state through their SwitchSettingCb, and plain rows with an arrow.
 */
final class SettingListAdapter extends BaseAdapter
{
	private final Context context;
	private final List list;

	SettingListAdapter(Context context, List list)
	{
		this.context = context;
		this.list = list;
	}

	public final int getCount()
	{
		return list.size();
	}

	public final Object getItem(int position)
	{
		return list.get(position);
	}

	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final int getViewTypeCount()
	{
		// Two types keep a recycled header from being handed to a setting line, whose switch
		// lookup would then find nothing.
		return 2;
	}

	@Override
	public final int getItemViewType(int position)
	{
		return isSection(position) ? 0 : 1;
	}

	@Override
	public final boolean areAllItemsEnabled()
	{
		return false;
	}

	@Override
	public final boolean isEnabled(int position)
	{
		// Headers cannot be selected or clicked; because areAllItemsEnabled is false, the list
		// asks here for each row.
		return !isSection(position);
	}

	private boolean isSection(int position)
	{
		return SettingInfo.TYPE_SECTION.equals(((SettingInfo) list.get(position)).type);
	}

	public final View getView(int position, View view, ViewGroup parent)
	{
		SettingInfo info = (SettingInfo) list.get(position);
		if (isSection(position))
		{
			if (view == null)
				view = LayoutInflater.from(context).inflate(R.layout.list_section, parent, false);
			((TextView) view.findViewById(R.id.list_section_title)).setText(info.title);
			return view;
		}
		if (view == null)
			view = LayoutInflater.from(context).inflate(R.layout.setting_line, parent, false);
		((TextView) view.findViewById(R.id.setting_line_title)).setText(info.title);
		CompoundButton toggle = (CompoundButton) view.findViewById(R.id.setting_line_switch);
		// The listener is dropped before the stored state is shown, so binding stores nothing.
		toggle.setOnCheckedChangeListener(null);
		if (info.cb != null)
		{
			toggle.setChecked(info.cb.isOn(context));
			toggle.setOnCheckedChangeListener(info.cb);
		}
		// Switch rows hide the arrow and plain rows hide the switch, so a recycled line never
		// keeps the other kind's widget.
		toggle.setVisibility(info.cb != null ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.setting_line_arrow).setVisibility(info.cb != null ? View.GONE : View.VISIBLE);
		return view;
	}
}
