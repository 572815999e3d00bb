package org.ralvoto.dialer.widget;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.model.Contact;
import org.ralvoto.dialer.tab.SearchResultAdapter;

/**
 * Shows the contacts of a SearchResultAdapter one row per contact, in the same order, so a row
 * position is also the contact's index in the list. The first row of each letter (from the sort
 * key, see BaseUtil.getAlpha) carries the letter above the name, and the letter of the first
 * visible row is pinned at the top of the PinnedHeaderListView while it scrolls. In search mode
 * no letters are shown.
 */
public class SectionListAdapter extends BaseAdapter implements AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {
	private final LayoutInflater inflater;
	private SearchResultAdapter standardArrayAdapter;
	private final boolean searchMode;
	private final Typeface typeface;

	public SectionListAdapter(LayoutInflater inflater, SearchResultAdapter standardArrayAdapter, boolean searchMode, Activity activity) {
		this.inflater = inflater;
		this.standardArrayAdapter = standardArrayAdapter;
		this.searchMode = searchMode;
		this.typeface = BaseUtil.getTypeface(activity);
	}

	public void setStandardArrayAdapter(SearchResultAdapter standardArrayAdapter) {
		this.standardArrayAdapter = standardArrayAdapter;
	}

	@Override
	public int getCount() {
		return standardArrayAdapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return standardArrayAdapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private String getSection(int position) {
		return BaseUtil.getAlpha(((Contact) getItem(position)).sortKey);
	}

	private boolean isFirstInSection(int position) {
		return position == 0 || !getSection(position).equals(getSection(position - 1));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.section_list_item, parent, false);
			((TextView) view.findViewById(R.id.name)).setTypeface(typeface);
		}
		TextView headerText = (TextView) view.findViewById(R.id.header);
		if (!searchMode && isFirstInSection(position)) {
			headerText.setText(getSection(position));
			headerText.setVisibility(View.VISIBLE);
		} else {
			headerText.setVisibility(View.GONE);
		}
		((TextView) view.findViewById(R.id.name)).setText(((Contact) getItem(position)).displayName);
		return view;
	}

	@Override
	public int getPinnedHeaderState(int position) {
		// The footer row and an empty list have no letter.
		if (searchMode || position < 0 || position >= getCount()) {
			return PINNED_HEADER_GONE;
		}
		if (position + 1 < getCount() && isFirstInSection(position + 1)) {
			return PINNED_HEADER_PUSHED_UP;
		}
		return PINNED_HEADER_VISIBLE;
	}

	@Override
	public void configurePinnedHeader(View header, int position) {
		((TextView) header.findViewById(R.id.header_text)).setText(getSection(position));
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
