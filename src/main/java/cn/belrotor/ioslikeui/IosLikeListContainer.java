package cn.belrotor.ioslikeui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

/**
 * Shows a settings list (SettingInfo items) in a grouped, iOS-like list view.
 */
public class IosLikeListContainer extends LinearLayout
{
	private final ListView listView;

	public IosLikeListContainer(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		listView = new ListView(context);
		addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Shows the given items, replacing any shown before.
	 */
	public void genListView(List list)
	{
		listView.setAdapter(new SettingListAdapter(getContext(), list));
	}

	public ListView getListView()
	{
		return listView;
	}
}
