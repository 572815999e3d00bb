/*
 * Keeps a separate header view, which is never added as a child, drawn over the list's top edge.
 * The view measures and lays it out itself in onMeasure and onLayout, and dispatchDraw paints it
 * after the rows so it stays on top. configureHeaderView, called from onLayout and from the
 * adapter's scroll callback, asks the adapter which of three states applies to the first visible
 * position and moves the header.
 */
package org.ralvoto.dialer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that keeps the section header of its first visible row drawn at the top. The next
 * section pushes the header up as it scrolls in. The adapter says what to show through
 * PinnedHeaderAdapter; its scroll listener calls configureHeaderView.
 */
public class PinnedHeaderListView extends ListView {

	public interface PinnedHeaderAdapter {
		/**
		 * GONE hides the header, VISIBLE pins it at the top, and PUSHED_UP slides it up with the
		 * row before the next section.
		 */
		int PINNED_HEADER_GONE = 0;
		int PINNED_HEADER_VISIBLE = 1;
		int PINNED_HEADER_PUSHED_UP = 2;

		int getPinnedHeaderState(int position);

		void configurePinnedHeader(View header, int position);
	}

	private PinnedHeaderAdapter headerAdapter;
	private View headerView;
	private boolean headerVisible;
	private int headerWidth;
	private int headerHeight;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setPinnedHeaderView(View view) {
		headerView = view;
		// A faded edge would show through the header.
		if (headerView != null) {
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Adapters without the interface leave headerAdapter null, and configureHeaderView then
		// returns at once.
		headerAdapter = (adapter instanceof PinnedHeaderAdapter) ? (PinnedHeaderAdapter) adapter : null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			// The header is not a child, so ListView never measures it; without this its size
			// would stay 0.
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (headerView != null) {
			headerView.layout(0, 0, headerWidth, headerHeight);
			configureHeaderView(getFirstVisiblePosition());
		}
	}

	public void configureHeaderView(int position) {
		if (headerView == null || headerAdapter == null) {
			return;
		}
		// An unknown state leaves headerVisible and the header's position as they were.
		switch (headerAdapter.getPinnedHeaderState(position)) {
		case PinnedHeaderAdapter.PINNED_HEADER_GONE:
			headerVisible = false;
			break;
		case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE:
			headerAdapter.configurePinnedHeader(headerView, position);
			// Lays out again only when a push-up has moved it, so plain scrolling does not repeat
			// the layout.
			if (headerView.getTop() != 0) {
				headerView.layout(0, 0, headerWidth, headerHeight);
			}
			headerVisible = true;
			break;
		case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP:
			View firstView = getChildAt(0);
			// With no rows, bottom falls back to headerHeight, which gives y = 0.
			int bottom = (firstView != null) ? firstView.getBottom() : headerHeight;
			// With a 40 px header and a first row ending at 25, y is -15, so the header's bottom
			// follows that row's bottom; once the row ends at 40 or lower, y stays 0.
			int y = (bottom < headerHeight) ? (bottom - headerHeight) : 0;
			headerAdapter.configurePinnedHeader(headerView, position);
			if (headerView.getTop() != y) {
				headerView.layout(0, y, headerWidth, headerHeight + y);
			}
			headerVisible = true;
			break;
		default:
			break;
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Drawing after the rows puts the header on top of them.
		super.dispatchDraw(canvas);
		if (headerVisible) {
			drawChild(canvas, headerView, getDrawingTime());
		}
	}
}
