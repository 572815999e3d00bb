/*
 * Robolectric tests of the call-log tab and the call detail screen. Each test writes calls (and
 * once a contact) into the provider, opens CalllogTab or CallLogDetailActivity, and checks the
 * rows, started intents, toasts and provider contents that follow. The list is filled by a query
 * off the main thread, so every check of rows first goes through settle. settle idles the main
 * looper until the adapter holds the expected count, then lays the list out so getChildAt returns
 * real rows. Taps and swipes are fed as raw MotionEvents to a row's onTouchEvent, and provider
 * state is read back with count.
 */
package org.ralvoto.dialer;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CallLog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoto.dialer.tab.CallLogDetailActivity;
import org.ralvoto.dialer.tab.CalllogTab;
import org.ralvoto.dialer.widget.CallLogItemView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalllogTabTest {

	/**
	 * One hour in milliseconds (3,600,000), used to space the test calls: now - 3 * HOUR is older
	 * than now - HOUR, so the calls keep a fixed order.
	 */
	private static final long HOUR = 3600 * 1000L;

	/**
	 * Taken once per test in setUp, so every call a test adds is placed against the same reference
	 * time.
	 */
	private long now;

	@Before
	public void setUp() {
		TestData.register();
		// hasDelButShow is static, so a Delete button left open by one test, as the swipe test
		// does, would otherwise carry its state into the next test.
		CalllogTab.hasDelButShow = false;
		now = System.currentTimeMillis();
	}

	/** Lets the query worker and the main looper run until the list shows count rows. */
	private static void settle(ListView list, int count) {
		// Up to 100 rounds of idle plus a 20 ms sleep, about two seconds, for the worker to
		// deliver the query result to the main thread.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			// The i > 10 guard keeps at least eleven rounds even when the count already matches.
			// An adapter still showing the old rows, or an empty one before the query returns, can
			// match by chance; for example, count 0 matches right after opening.
			if (list.getAdapter() != null && list.getAdapter().getCount() == count && i > 10) {
				break;
			}
			SystemClock.sleep(20);
		}
		// A ListView creates its child rows only on layout. Measuring and laying it out at 480x800
		// makes getChildAt return the visible rows that the tests read.
		list.requestLayout();
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		// A list that never got an adapter passes unchecked, which lets a test settle on 0 before
		// the first query has delivered anything.
		if (list.getAdapter() != null) {
			assertEquals(count, list.getAdapter().getCount());
		}
	}

	private static ListView list(Activity tab) {
		return (ListView) tab.findViewById(R.id.calllog_list);
	}

	/**
	 * The child index equals the adapter position only while the list sits at the top, which holds
	 * for the few rows these tests create.
	 */
	private static CallLogItemView row(Activity tab, int position) {
		return (CallLogItemView) list(tab).getChildAt(position);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Down, an optional move and up all carry the same timestamp. With fromX equal to toX the
	 * events form a tap, while 20 to 120 is a 100-pixel drag to the right that shows the row's
	 * Delete button. The idle afterwards runs any click the row posts.
	 */
	private static void touch(View row, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		row.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
		if (fromX != toX) {
			row.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, toX, 10, 0));
		}
		row.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, 10, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Counts call-log rows matching a raw SQL selection such as "new = 1" or "type = 3"; a null
	 * selection counts every call. The cursor is closed even if getCount throws.
	 */
	private static int count(String selection) {
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
				.query(CallLog.Calls.CONTENT_URI, null, selection, null, null);
		try {
			return c.getCount();
		} finally {
			c.close();
		}
	}

	/** Two outgoing calls of 5551 (older) and an unseen missed call of 5552 (newest). */
	private ActivityController<CalllogTab> openWithCalls() {
		// The two 5551 calls follow each other with nothing between them, so the All list merges
		// them into one row counted (2). Their 65 s and 5 s durations come back in the detail
		// test.
		TestData.addCall("5551", CallLog.Calls.OUTGOING_TYPE, now - 3 * HOUR, 65);
		TestData.addCall("5551", CallLog.Calls.OUTGOING_TYPE, now - 2 * HOUR, 5);
		TestData.addCall("5552", CallLog.Calls.MISSED_TYPE, now - HOUR, 0);
		ActivityController<CalllogTab> controller = Robolectric.buildActivity(CalllogTab.class).setup();
		// One row is expected because the unseen missed call makes the tab open on the Missed
		// list.
		settle(list(controller.get()), 1);
		return controller;
	}

	@Test
	public void mergesRunsOpensMissedForUnseenCallsAndDialsATappedRow() {
		CalllogTab tab = openWithCalls().get();
		// the unseen missed call is marked seen and the Missed list opens with it alone
		assertEquals(0, count("new = 1"));
		assertEquals("5552", text(row(tab, 0), R.id.call_log_list_view_item_name));

		// Switching to All lists the newest call, 5552, first and the merged 5551 run second.
		tab.findViewById(R.id.calllog_button_all).performClick();
		settle(list(tab), 2);
		// A row of a single call shows an empty count; only the run of two shows (2).
		assertEquals("", text(row(tab, 0), R.id.call_log_list_view_item_count));
		assertEquals("5551", text(row(tab, 1), R.id.call_log_list_view_item_name));
		assertEquals("(2)", text(row(tab, 1), R.id.call_log_list_view_item_count));

		// A tap with no movement on the merged row dials its number with ACTION_CALL.
		touch(row(tab, 1), 20, 20);
		Intent call = shadowOf(tab).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5551", call.getDataString());
	}

	@Test
	public void aNumberWithHashIsCalledWhole() {
		// A raw '#' in a tel URI would start the fragment and leave getSchemeSpecificPart as only
		// "*31". The assertion needs the whole number to survive in the intent's data.
		TestData.addCall("*31#5551", CallLog.Calls.OUTGOING_TYPE, now, 5);
		CalllogTab tab = Robolectric.buildActivity(CalllogTab.class).setup().get();
		settle(list(tab), 1);
		touch(row(tab, 0), 20, 20);
		assertEquals("*31#5551", shadowOf(tab).getNextStartedActivity().getData().getSchemeSpecificPart());
	}

	@Test
	public void tappingACallWithoutANumberStartsNoCall() {
		// Inserted straight through the resolver with an empty number and only a date, so the row
		// has no type and no duration.
		ContentValues v = new ContentValues();
		v.put(CallLog.Calls.NUMBER, "");
		v.put(CallLog.Calls.DATE, now);
		RuntimeEnvironment.getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, v);
		CalllogTab tab = Robolectric.buildActivity(CalllogTab.class).setup().get();
		settle(list(tab), 1);
		touch(row(tab, 0), 20, 20);
		// The tap shows the empty-number toast and starts no activity.
		assertEquals(tab.getString(R.string.dialer_empty_number_footnotes), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(tab).getNextStartedActivity());

		// nor does its detail screen's call button
		row(tab, 0).findViewById(R.id.call_log_list_view_item_btn_to_detail).performClick();
		Intent open = shadowOf(tab).getNextStartedActivity();
		// The detail screen is built from the very intent that the row's detail button started.
		CallLogDetailActivity detail = Robolectric.buildActivity(CallLogDetailActivity.class, open).setup().get();
		detail.findViewById(R.id.btn_dt_call_no_contact).performClick();
		assertEquals(tab.getString(R.string.dialer_nophonenumber), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void missedListShowsOnlyMissedCallsAlsoWhenItIsBuiltFirst() {
		// Opened with no calls at all, so the list is first built while the provider is empty.
		CalllogTab tab = Robolectric.buildActivity(CalllogTab.class).setup().get();
		settle(list(tab), 0);
		tab.findViewById(R.id.calllog_button_missed).performClick();
		// An outgoing call that arrives while Missed is shown must not appear. The list stays at 0
		// rows but now has an adapter.
		TestData.addCall("5551", CallLog.Calls.OUTGOING_TYPE, now - 2 * HOUR, 5);
		settle(list(tab), 0);
		assertNotNull(list(tab).getAdapter());
		// The later missed call shows up alone, picked up without reopening the tab.
		TestData.addCall("5552", CallLog.Calls.MISSED_TYPE, now - HOUR, 0);
		settle(list(tab), 1);
		assertEquals("5552", text(row(tab, 0), R.id.call_log_list_view_item_name));
	}

	@Test
	public void deleteAllOnMissedLeavesTheOtherCalls() {
		CalllogTab tab = openWithCalls().get();
		// Edit mode reveals Delete all; on the Missed list it must remove only the missed calls.
		tab.findViewById(R.id.calllog_button_edit).performClick();
		View deleteAll = tab.findViewById(R.id.calllog_button_delete_all);
		assertEquals(View.VISIBLE, deleteAll.getVisibility());
		// A one-element array lets the anonymous observer record onChanged, because a local
		// captured by an inner class must be effectively final.
		final boolean[] notified = {false};
		list(tab).getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notified[0] = true;
			}
		});
		deleteAll.performClick();
		// The confirmation is the application's latest popup window. Its Done button runs the
		// delete and closes the window.
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(window.isShowing());
		window.getContentView().findViewById(R.id.menu_delete_done).performClick();
		assertTrue(!window.isShowing());
		settle(list(tab), 0);
		// Both outgoing 5551 calls remain, and no MISSED_TYPE (3) row is left.
		assertEquals(2, count(null));
		assertEquals(0, count("type = 3"));
		// the emptied Missed list reached the list view
		assertTrue(notified[0]);

		// Back on All, the two remaining 5551 calls still merge into one row.
		tab.findViewById(R.id.calllog_button_all).performClick();
		settle(list(tab), 1);
		assertEquals("(2)", text(row(tab, 0), R.id.call_log_list_view_item_count));
	}

	@Test
	public void swipeShowsDeleteAndTheNextTapAfterClosingResumingOrACancelledDragDials() {
		ActivityController<CalllogTab> controller = openWithCalls();
		CalllogTab tab = controller.get();
		// Row 0 is the 5552 missed call, since the tab opened on Missed.
		View delete = row(tab, 0).findViewById(R.id.call_log_list_view_item_delete_btn);

		// A 100-pixel swipe to the right shows this row's Delete button and sets the static flag.
		touch(row(tab, 0), 20, 120);
		assertEquals(View.VISIBLE, delete.getVisibility());
		assertTrue(CalllogTab.hasDelButShow);
		// a second swipe closes it, and the tap after it dials
		touch(row(tab, 0), 20, 120);
		assertTrue(!CalllogTab.hasDelButShow);
		touch(row(tab, 0), 20, 20);
		assertEquals("tel:5552", shadowOf(tab).getNextStartedActivity().getDataString());

		// leaving the screen with Delete open: the tap on return dials
		touch(row(tab, 0), 20, 120);
		// Pauses and resumes while Delete is still shown. settle then lays the list out again
		// before the next touch.
		controller.pause().resume();
		settle(list(tab), 1);
		touch(row(tab, 0), 20, 20);
		Intent call = shadowOf(tab).getNextStartedActivity();
		assertNotNull(call);
		assertEquals("tel:5552", call.getDataString());

		// a drag the list takes over (cancel) does not turn the next tap into a swipe
		long t = SystemClock.uptimeMillis();
		row(tab, 0).onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 10, 0));
		row(tab, 0).onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 120, 10, 0));
		// The cancel ends the drag without an up event, and the tap that follows must still dial
		// rather than swipe.
		row(tab, 0).onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 120, 10, 0));
		touch(row(tab, 0), 20, 20);
		assertEquals("tel:5552", shadowOf(tab).getNextStartedActivity().getDataString());
	}

	@Test
	public void editModeDeletesOneRowWithAllItsCalls() {
		CalllogTab tab = openWithCalls().get();
		tab.findViewById(R.id.calllog_button_all).performClick();
		settle(list(tab), 2);
		tab.findViewById(R.id.calllog_button_edit).performClick();
		settle(list(tab), 2);
		// Row 1 is the merged 5551 run. Its edit image reveals the Delete button, and that click
		// removes both of its calls, leaving only 5552.
		row(tab, 1).findViewById(R.id.call_log_list_view_item_edit_img).performClick();
		row(tab, 1).findViewById(R.id.call_log_list_view_item_delete_btn).performClick();
		assertEquals(1, count(null));
		assertEquals(0, count("number = '5551'"));
	}

	@Test
	public void detailListsTheRowsCallsAndOffersContactActionsForAnUnknownNumber() {
		CalllogTab tab = openWithCalls().get();
		tab.findViewById(R.id.calllog_button_all).performClick();
		settle(list(tab), 2);
		// The detail intent carries the ids of every call in the merged row, two here.
		row(tab, 1).findViewById(R.id.call_log_list_view_item_btn_to_detail).performClick();
		Intent open = shadowOf(tab).getNextStartedActivity();
		assertEquals(CallLogDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(2, open.getIntArrayExtra("EXTRA_CALL_LOG_IDS").length);

		ActivityController<CallLogDetailActivity> controller = Robolectric.buildActivity(CallLogDetailActivity.class, open).setup();
		CallLogDetailActivity detail = controller.get();
		assertEquals("5551", text(detail, R.id.dt_title));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.dt_no_contact_layout).getVisibility());
		LinearLayout calls = (LinearLayout) detail.findViewById(R.id.dt_container_left);
		// There is one child per call, newest first. Child 0 is the 5-second outgoing call, and
		// child 1 the 65-second one, shown as "1 min 5 s".
		assertEquals(2, calls.getChildCount());
		assertEquals(tab.getString(R.string.recentCall_callOut), text(calls.getChildAt(0), R.id.call_type_text));
		assertEquals("0 min 5 s", text(calls.getChildAt(0), R.id.duration_text));
		assertEquals("1 min 5 s", text(calls.getChildAt(1), R.id.duration_text_following));

		// For a number with no contact, the screen offers to create one and passes the number
		// under "phone".
		detail.findViewById(R.id.btn_add_contact).performClick();
		Intent create = shadowOf(detail).getNextStartedActivity();
		assertEquals("5551", create.getStringExtra("phone"));
		assertTrue(create.getBooleanExtra("creatnewcontact", false));

		detail.findViewById(R.id.btn_pick_contact).performClick();
		Intent pick = shadowOf(detail).getNextStartedActivity();
		assertEquals("org.ralvoto.contactlist.PICK_UP", pick.getAction());
		// The picked contact id comes back in "contact_id" and is forwarded, with the number and
		// AddExistingContacts, to the contact screen.
		shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("contact_id", "7"));
		Intent add = shadowOf(detail).getNextStartedActivity();
		assertEquals("org.ralvoto.dialer.tab.ContactDetailActivity", add.getComponent().getClassName());
		assertEquals("7", add.getStringExtra("CONTACT_ID"));
		assertEquals("5551", add.getStringExtra("phone"));
		assertTrue(add.getBooleanExtra("AddExistingContacts", false));

		// a call deleted while the screen was hidden is skipped on return; with none left it closes
		RuntimeEnvironment.getApplication().getContentResolver().delete(CallLog.Calls.CONTENT_URI,
				CallLog.Calls.DURATION + " = ?", new String[] {"65"});
		controller.pause().resume();
		// With the 65-second call deleted, only the 5-second call is listed after resuming.
		assertEquals(1, calls.getChildCount());
		assertEquals("0 min 5 s", text(calls.getChildAt(0), R.id.duration_text));
		RuntimeEnvironment.getApplication().getContentResolver().delete(CallLog.Calls.CONTENT_URI, null, null);
		controller.pause().resume();
		assertTrue(detail.isFinishing());
	}

	/** Native graphics: as on a device, decoding the missing photo gives null. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void detailOfAContactShowsItsNameAndCallsIt() {
		TestData.addContact("Ann", "5553");
		long id = TestData.addCall("5553", CallLog.Calls.INCOMING_TYPE, now - HOUR, 30);
		// The row id is narrowed to int because the extra is an int array.
		Intent open = new Intent().putExtra("EXTRA_CALL_LOG_IDS", new int[] {(int) id});
		CallLogDetailActivity detail = Robolectric.buildActivity(CallLogDetailActivity.class, open).setup().get();
		assertEquals("Ann", text(detail, R.id.dt_title));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.dt_contact_layout).getVisibility());
		// A known contact's screen uses a different call button from the unknown-number layout.
		detail.findViewById(R.id.btn_dt_call).performClick();
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5553", call.getDataString());
	}

	/**
	 * Activity overload of text, for views found anywhere on a screen rather than inside one row.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
